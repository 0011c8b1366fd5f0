package app.order.flow;

import app.ui.screen.ViewLifecycle;
import java.util.HashSet;
import java.util.Set;
import node.ViewNode;

/**
 * The order view of an order screen: the listeners told when the view showing the screen's order
 * comes and goes.
 */
public final class OrderViewNode extends ViewNode {
    private final Set<ViewLifecycle> joined = new HashSet<>();

    public OrderViewNode() {
        super(7);
    }

    /**
     * Registers the listener; with notifyAttached, a listener that joins while a view is attached
     * is told of that view at once. A listener already registered is not told again.
     */
    public void addListener(boolean notifyAttached, ViewLifecycle listener) {
        boolean added = !this.joined.contains(listener);
        addListener(listener);
        Object view = this.attachedView;
        if (added && notifyAttached && view != null) {
            listener.onViewAttached(view);
        }
    }

    @Override
    public void addListener(ViewLifecycle listener) {
        this.joined.add(listener);
        super.addListener(listener);
    }

    @Override
    public void removeListener(ViewLifecycle listener) {
        this.joined.remove(listener);
        super.removeListener(listener);
    }
}
