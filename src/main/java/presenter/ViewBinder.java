/*
 * ViewNode that follows a controller's view lifecycle: an attach stores the view as the node's
 * value and a detach clears it; a view that is not a ControllerView makes the cast throw.
 */
package presenter;

import node.ViewNode;
import app.observers.ControllerView;
import app.ui.screen.ViewLifecycle;

public final class ViewBinder extends ViewNode implements ViewLifecycle {
    @Override
    public final void onViewAttached(Object view) {
        setValue((ControllerView) view);
    }

    @Override
    public final void onViewDetached(Object view) {
        clearValue((ControllerView) view);
    }

    public ViewBinder(int kind) {
        super(kind);
    }

}
