package app.sync;

import analytics.ProviderCache;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

/**
 * Values are stored as strings; writes and removals also notify any subject registered for that
 * key.
 */
public final class PreferenceStore {
    public final ProviderCache backend;
    /** The queue that ScheduledAction kind 10 puts this store's sync task on. */
    public Object taskQueue;

    public PreferenceStore(ProviderCache providerCache) {
        this.backend = providerCache;
    }

    public final int getInt(String str, int i) {
        String string = this.backend.storage.getString(str);
        // A stored value that is not a number throws NumberFormatException instead of falling back
        // to the default.
        return string != null ? Integer.parseInt(string) : i;
    }

    public final String getString(String str, String str2) {
        String string = this.backend.storage.getString(str);
        return string != null ? string : str2;
    }

    public final void putString(String str, String str2) {
        ProviderCache providerCache = this.backend;
        providerCache.storage.putString(str, str2);
        Observer observer = (Subject) providerCache.entries.get(str);
        if (observer != null) {
            // Subscribers get an Optional so a null value is delivered as empty rather than as
            // null.
            observer.onNext(Optional.ofNullable(str2));
        }
    }

    public final void remove(String str) {
        ProviderCache providerCache = this.backend;
        providerCache.storage.remove(str);
        Observer observer = (Subject) providerCache.entries.get(str);
        if (observer != null) {
            // Removal is signalled as an empty Optional.
            observer.onNext(Optional.ofNullable(null));
        }
    }
}
