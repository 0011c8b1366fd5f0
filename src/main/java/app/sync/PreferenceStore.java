/*
 * Reads and writes string settings in the backing ProviderCache storage. On every write or removal
 * it pushes the new value, as an Optional, to the subject registered for that key, if there is
 * one. Storage is updated before the subject is told, so a subscriber that reads back sees the new
 * value.
 */
package app.sync;

import analytics.ProviderCache;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

public final class PreferenceStore {
    public final ProviderCache backend;
    /** The queue that ScheduledAction kind 10 puts this store's sync task on. */
    public Object taskQueue;

    public PreferenceStore(ProviderCache providerCache) {
        this.backend = providerCache;
    }

    public final int getInt(String key, int defaultValue) {
        String stored = this.backend.storage.getString(key);
        // A stored "42" gives 42 and a missing key gives the default, while a stored non-number
        // makes parseInt throw NumberFormatException.
        return stored != null ? Integer.parseInt(stored) : defaultValue;
    }

    public final String getString(String key, String defaultValue) {
        String stored = this.backend.storage.getString(key);
        return stored != null ? stored : defaultValue;
    }

    public final void putString(String key, String value) {
        ProviderCache providerCache = this.backend;
        providerCache.storage.putString(key, value);
        Observer observer = (Subject) providerCache.entries.get(key);
        if (observer != null) {
            observer.onNext(Optional.ofNullable(value));
        }
    }

    public final void remove(String key) {
        ProviderCache providerCache = this.backend;
        providerCache.storage.remove(key);
        Observer observer = (Subject) providerCache.entries.get(key);
        if (observer != null) {
            // Subscribers get Optional.empty() for a removed key.
            observer.onNext(Optional.ofNullable(null));
        }
    }
}
