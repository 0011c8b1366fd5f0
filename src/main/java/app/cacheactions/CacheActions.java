package app.cacheactions;

import app.cache.OrderCache;
import app.payment3.EntityId;

import io.reactivex.rxjava3.functions.Action;

/**
 * Drops one order from the order cache: kind 1 the updated order, kind 0 the id it had before.
 */
public final class CacheActions implements Action {
    public final OrderCache cache;
    public final EntityId orderId;
    public final int kind;

    public CacheActions(OrderCache cache, EntityId orderId, int kind) {
        this.cache = cache;
        this.orderId = orderId;
        this.kind = kind;
    }

    @Override
    public void run() {
        cache.clear(orderId);
    }
}
