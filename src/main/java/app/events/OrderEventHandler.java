package app.events;

import app.order.flow.OrderFlowController;
import java.util.function.Supplier;

/**
 * Builds the child screen the order flow opens for its state (kind 3, ScheduledAction kind 28;
 * DispatchingConsumer kind 21 then opens the trip, trip-total or rating activity for it). Which
 * presenter each state builds is not shown by this version's callers, so building one fails
 * loudly instead of returning nothing.
 */
public final class OrderEventHandler implements Supplier {
    public final OrderFlowController controller;
    public final int kind;

    public OrderEventHandler(OrderFlowController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("No screen known for order flow state " + controller.state);
    }
}
