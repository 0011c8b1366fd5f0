package app.storage;

import app.payment3.EntityId;

import java.util.HashMap;

/**
 * The passenger's comment for each order, kept until the order is gone.
 */
public final class CommentStore {
    public final HashMap<EntityId, String> comments = new HashMap<>();

    public final synchronized void save(EntityId orderId, String comment) {
        comments.put(orderId, comment);
    }

    public final synchronized String get(EntityId orderId) {
        return comments.get(orderId);
    }
}
