package app.tasks;

import places.PlaceRepository;
import analytics.EntryStore;

import app.cache2.KeyedSubjectStore;

import cache.OrderCache;

import java.util.concurrent.Callable;

/**
 * Looks one entry up in a store by its key; a missing entry gives null, which MaybeFromCallable
 * turns into an empty Maybe.
 */
public final class PlaceCallable implements Callable {
    public final int kind;
    public final Object store;
    public final Object key;

    public PlaceCallable(int kind, Object store, Object key) {
        this.kind = kind;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 2:
                // The outbox entry of a channel id.
                return ((EntryStore) store).entries.get(key);
            case 3:
                // The installation id the server assigned (InitializeResponse, store is the
                // session's EventBuilder); none leaves the stored analytics ids as they are.
                return key;
            case 8:
                // The address recorded for a point (OrderRepository: the local place store), or null.
                return ((PlaceRepository) store).places.get(key);
            case 9:
                // The address recorded for a place id in the search screen's place cache, or null.
                return ((java.util.Map) ((app.cache2.PlaceService) store).secondary.payload).get(key);
            case 10:
                // The order stored under a referral id.
                return ((KeyedSubjectStore) store).items.get(key);
            case 11:
                // The follow link kept for an order id.
                return ((OrderCache) store).get(key);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
