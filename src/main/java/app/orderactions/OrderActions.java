package app.orderactions;

import app.messages.OrderUpdateRequest;

/**
 * An updated order as the order cache keeps it: the change asked for and the order's new data.
 */
public final class OrderActions {
    public final OrderUpdateRequest request;
    public final Object data;

    public OrderActions(OrderUpdateRequest request, Object data) {
        this.request = request;
        this.data = data;
    }
}
