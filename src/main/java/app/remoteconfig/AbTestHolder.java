package app.remoteconfig;

import client.ClientHolder;

import app.feed.DeferredResultSupplier;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.provider.LogSessionProvider;
import app.provider.DataProvider;
import storage.KeyValueStore;

/**
 * Flags a remote config refetch in preferences when the last fetch is 12 hours old or the clock
 * went backwards.
 */
public final class AbTestHolder {
    public final PublishSubject updates = PublishSubject.create();
    /** True each time a fetched config comes into use (after each update). */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject values = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public final DataProvider client;
    public final KeyValueStore preferences;
    public Completable pendingFetch;

    public AbTestHolder(ClientHolder clientHolder, KeyValueStore preferences, LogSessionProvider logSessionProvider) {
        this.client = new DataProvider(16, new DataProvider(clientHolder), logSessionProvider);
        this.preferences = preferences;
        this.updates.subscribe(update -> this.values.onNext(Boolean.TRUE));
        long time = System.currentTimeMillis();
        long lastFetch = this.client.getLastFetchTime();
        // A last fetch time of 0 makes diff the whole current time, so the flag gets set.
        long diff = time - lastFetch;
        // Fetch again after 12 hours or when the clock went backwards
        if (diff > 43200000L || diff < 0L) {
            // Only ever sets the flag; nothing here clears it.
            preferences.putString("remoteConfigNeedFetch", "true");
        }
    }

    /**
     * Fetches the remote config now when a fetch is due, and waits until it is done; a fetch that
     * is already running is shared.
     */
    public final void remoteSync() {
        Completable.defer(new DeferredResultSupplier(this, 7)).blockingAwait();
    }
}
