package app.tasks;

import callbacks.NoOps;
import model.AppEvent;
import operators.EmptyStream;
import operators.PeekStream;
import streams.ValueStream;

/**
 * Caches one AppEvent as a single-value stream; EmptyStream means nothing cached yet.
 */
public final class StateHolder {

    public static final AppEvent DEFAULT_EVENT = AppEvent.defaultInstance();
    public ValueStream state = EmptyStream.INSTANCE;
    public final StateRepository store;

    public StateHolder(StateRepository store) {
        this.store = store;
    }

    // Returns the cached event, or loads it and caches it; a load error clears the cache
    public final ValueStream observeState() {
        ValueStream current = state;
        // Only the load path stores its result; a cached value passes through untouched.
        ValueStream cachedOrLoaded = current.switchIfEmpty(new PeekStream(store.load(AppEvent.request()), new StateConsumer(this, 0), NoOps.EMPTY_CONSUMER));
        // The error hook wraps both paths, so a failure from either resets the cache.
        return new PeekStream(cachedOrLoaded, NoOps.EMPTY_CONSUMER, new StateConsumer(this, 1));
    }
}
