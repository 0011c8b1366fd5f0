package app.messages;

import app.payment3.EntityId;

/**
 * An order changed on the server: its id, its new data and the id it had before (a re-created
 * order gets a new id).
 */
public final class OrderUpdate {
    public final EntityId orderId;
    public final Object data;
    public final EntityId previousOrderId;

    public OrderUpdate(EntityId orderId, Object data, EntityId previousOrderId) {
        this.orderId = orderId;
        this.data = data;
        this.previousOrderId = previousOrderId;
    }
}
