/*
 * Bundles a PublishSubject with two public HashMaps; nothing here links them, so callers must emit
 * changes themselves.
 */
package messaging.store;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

public final class MessageStore {
    public final PublishSubject changes = PublishSubject.create();
    public final HashMap sessionsByKey = new HashMap();
    public final HashMap sessionsByOwner = new HashMap();
}
