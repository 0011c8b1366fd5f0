package app.cache2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collection;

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

    /** The items given (the current ones) and then the items after each change. */
    public final Observable observe(Collection current) {
        return this.changes.startWithItem(current);
    }
}
