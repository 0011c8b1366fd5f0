/*
 * Defers saving one order's comment into the shared comment store until the Action runs.
 */
package app.storageactions;

import app.payment3.EntityId;
import app.storage.CommentStore;

import io.reactivex.rxjava3.functions.Action;

/**
 * Stores an order's comment.
 */
public final class StorageActions implements Action {
    public final CommentStore store;
    public final EntityId orderId;
    public final String comment;

    public StorageActions(CommentStore store, EntityId orderId, String comment) {
        this.store = store;
        this.orderId = orderId;
        this.comment = comment;
    }

    @Override
    public void run() {
        // A second save for the same order replaces its earlier comment in the store's map.
        store.save(orderId, comment);
    }
}
