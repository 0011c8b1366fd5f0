package app.checkout;

import app.ui.screen.ViewLifecycle;

/**
 * Passes the views that a child flow attaches and detaches on to the controller that owns it, so
 * the controller follows the child's screen as its own.
 */
public final class ParentListener implements ViewLifecycle {
    public final Navigator parent;
    public final int kind;

    public ParentListener(Navigator parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void onViewAttached(Object view) {
        parent.onViewAttached(view);
    }

    @Override
    public void onViewDetached(Object view) {
        parent.onViewDetached(view);
    }
}
