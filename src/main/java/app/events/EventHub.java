package app.events;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.items.SwitchFunction;
import app.payment2.ReferenceType;
import app.presentation.CallbackConsumer;
import app.support2.ThemeProvider;
import app.trips.ServiceConfig;

/**
 * Receives order and coupon events from the bus and exposes them as subjects.
 */
public final class EventHub {
    public final ThemeProvider gate;
    public final PublishSubject orderEvents;
    /**
     * Initialised before the constructor body, so it exists before the coupon handler is
     * registered.
     */
    public final PublishSubject couponEvents = PublishSubject.create();

    public EventHub(ServiceConfig serviceConfig) {
        this.gate = new ThemeProvider(5);
        this.orderEvents = PublishSubject.create();
        // Registers this hub for id 271 on the bus.
        serviceConfig.register(271, new SwitchFunction(this, 2));
        serviceConfig.registerType(ReferenceType.COUPON, new CallbackConsumer(this, 9));
    }
}
