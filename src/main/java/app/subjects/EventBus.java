/*
 * Pairs a PublishSubject with a Database. The constructor registers a SwitchFunction built on this
 * bus with the store under key 1210.
 */
package app.subjects;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.items.SwitchFunction;

import app.store.Database;

import app.trips.ServiceConfig;

public final class EventBus {
    public final PublishSubject subject = PublishSubject.create();
    public final Database store;

    public EventBus(Database store) {
        this.store = store;
        SwitchFunction function = new SwitchFunction(this, 8);
        // The store must really be a ServiceConfig, or this cast throws ClassCastException and the
        // bus is never built.
        ServiceConfig serviceConfig = (ServiceConfig)store;
        serviceConfig.register(1210, function);
    }
}
