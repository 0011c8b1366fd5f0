package app.order.flow;

import app.ui.screen.ViewLifecycle;
import node.ViewNode;

/**
 * The order view of an order screen: the listeners told when the view showing the screen's order
 * comes and goes.
 */
public final class OrderViewNode extends ViewNode {
    public OrderViewNode() {
        super(7);
    }

    /**
     * Registers the listener; a listener that joins while a view is attached is told of that view
     * at once (ViewNode.addListener), one already registered is not told again.
     */
    public void addListener(boolean notifyAttached, ViewLifecycle listener) {
        addListener(listener);
    }
}
