package app.cache2;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

/**
 * Orders keyed by referral id, plus a subject that MapSyncAction notifies after each change.
 */
public final class KeyedSubjectStore
{
    public final HashMap items;
    public final PublishSubject changes;

    public KeyedSubjectStore() {
        this.items = new HashMap();
        this.changes = PublishSubject.create();
    }
}
