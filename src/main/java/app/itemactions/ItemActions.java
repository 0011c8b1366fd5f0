package app.itemactions;

import app.history.OrderHistoryItem;

/**
 * Runs when an order history row's fade ends (kind 13): the row is no longer new.
 */
public final class ItemActions implements Runnable {
    public final OrderHistoryItem item;
    public final int kind;

    public ItemActions(OrderHistoryItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        item.highlighted = false;
    }
}
