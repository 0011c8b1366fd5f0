package dns.events;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Where explicit url events are published (a rescan asked for from outside the url manager); the
 * url stream merges them with the manager's own sources. Readers take events under this source's
 * lock.
 */
public final class UrlEventSource {
    public PublishSubject events = PublishSubject.create();

    /** Publishes one event, under the lock the readers take. */
    public final synchronized void publish(Object event) {
        this.events.onNext(event);
    }
}
