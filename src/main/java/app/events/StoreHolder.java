package app.events;

import app.loading.Fetcher;

/**
 * Holds a fetcher.
 */
public final class StoreHolder {
    public final Fetcher store;

    public StoreHolder(Fetcher fetcher) {
        this.store = fetcher;
    }
}
