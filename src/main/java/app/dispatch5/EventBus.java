/*
 * Owns a PublishSubject of events and, inside its constructor, registers a SwitchFunction wrapping
 * this instance with the ServiceConfig under code 799.
 */
package app.dispatch5;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.items.SwitchFunction;
import app.trips.ServiceConfig;

public final class EventBus {
    public final ServiceConfig client;
    public final PublishSubject events;

    public EventBus(ServiceConfig serviceConfig) {
        this.client = serviceConfig;
        PublishSubject publishSubjectCreate = PublishSubject.create();
        this.events = publishSubjectCreate;
        // Registration comes last, so the handler, which receives this instance, already finds
        // events assigned.
        serviceConfig.register(799, new SwitchFunction(this, 14));
    }
}
