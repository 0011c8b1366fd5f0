package app.orders;

import app.storage.CommentStore;

/**
 * Saves the comment a passenger writes for an order.
 */
public final class OrderCommentSaver {
    public final CommentStore store;

    public OrderCommentSaver(CommentStore store) {
        this.store = store;
    }
}
