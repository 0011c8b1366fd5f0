package repository;

import io.reactivex.rxjava3.core.Completable;

import records.Record;
import storage.KeyValueStore;

/**
 * The session's values, kept in a key-value store.
 */
public final class SessionRepository {
    public final KeyValueStore store;

    public SessionRepository(KeyValueStore store) {
        this.store = store;
    }

    /** Stores the record when the returned Completable is subscribed. */
    public Completable save(Record record) {
        return Completable.fromAction(() -> store.putString(record.key, record.value));
    }
}
