package app.cache;

import app.orderactions.OrderActions;
import app.payment3.EntityId;

import java.util.HashMap;

/**
 * The latest known data of each order, by order id. An update first clears the order's entry,
 * then saves the new one under that same id.
 */
public final class OrderCache {
    public final HashMap<EntityId, OrderActions> entries = new HashMap<>();
    public EntityId lastCleared;

    public final synchronized void clear(EntityId orderId) {
        lastCleared = orderId;
        if (orderId != null) {
            entries.remove(orderId);
        }
    }

    public final synchronized void save(OrderActions entry) {
        if (lastCleared != null) {
            entries.put(lastCleared, entry);
        }
    }
}
