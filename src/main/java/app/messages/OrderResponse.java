package app.messages;

import app.payment3.EntityId;

/**
 * The server's answer to a created order: the new order's id.
 */
public final class OrderResponse {
    public final EntityId orderId;

    public OrderResponse(EntityId orderId) {
        this.orderId = orderId;
    }
}
