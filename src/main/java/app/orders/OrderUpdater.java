package app.orders;

import app.cache.OrderCache;

/**
 * Applies order updates to the order cache.
 */
public final class OrderUpdater {
    public final OrderCache cache;

    public OrderUpdater(OrderCache cache) {
        this.cache = cache;
    }
}
