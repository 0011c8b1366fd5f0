package app.tasks;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybePeek;
import model.AppEvent;

/**
 * Caches one AppEvent as a single-value stream; MaybeEmpty means nothing cached yet.
 */
public final class StateHolder {

    public static final AppEvent DEFAULT_EVENT = AppEvent.defaultInstance();
    public Maybe state = MaybeEmpty.INSTANCE;
    public final StateRepository store;

    public StateHolder(StateRepository store) {
        this.store = store;
    }

    // Returns the cached event, or loads it and caches it; a load error clears the cache
    public final Maybe observeState() {
        Maybe current = state;
        // Only the load path stores its result; a cached value passes through untouched.
        Maybe cachedOrLoaded = current.switchIfEmpty(new MaybePeek(store.load(AppEvent.request()), Functions.emptyConsumer(), new StateConsumer(this, 0), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION));
        // The error hook wraps both paths, so a failure from either resets the cache.
        return new MaybePeek(cachedOrLoaded, Functions.emptyConsumer(), Functions.emptyConsumer(), new StateConsumer(this, 1), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }
}
