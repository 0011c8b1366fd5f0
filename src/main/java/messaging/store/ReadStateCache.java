/*
 * Pairs one public HashMap with a PublishSubject; callers must emit on updates themselves.
 */
package messaging.store;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

public final class ReadStateCache {
    public final HashMap entries = new HashMap();
    public final PublishSubject updates = PublishSubject.create();
}
