/*
 * Pairs a scheduler with two PublishSubjects created per hub; RequestMapper carries the hub into
 * its non-zero mode.
 */
package app.feed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class EventHub {

    public final Scheduler scheduler;

    public final PublishSubject requestSubject;

    public final PublishSubject resultSubject;

    public EventHub(Scheduler scheduler) {
        requestSubject = PublishSubject.create();
        resultSubject = PublishSubject.create();
        this.scheduler = scheduler;
    }

}
