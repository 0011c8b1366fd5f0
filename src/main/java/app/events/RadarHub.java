package app.events;

import io.reactivex.rxjava3.subjects.PublishSubject;

import app.items.SwitchFunction;
import app.mapping.ResponseMapper;
import app.payment2.ReferenceType;
import app.presentation.CallbackConsumer;
import app.trips.ServiceConfig;

/**
 * Receives radar and driver events from the bus and republishes them through its subjects.
 */
public final class RadarHub {
    public final PublishSubject driverEvents;
    public final PublishSubject radarEvents;
    public final ServiceConfig bus;
    public final ResponseMapper timer;

    public RadarHub(ServiceConfig serviceConfig) {
        // Both subjects exist before the handlers are registered below.
        this.radarEvents = PublishSubject.create();
        this.driverEvents = PublishSubject.create();
        this.bus = serviceConfig;
        this.timer = new ResponseMapper(0);
        // Registers this hub for id 317 on the bus.
        serviceConfig.register(317, new SwitchFunction(this, 3));
        serviceConfig.registerType(ReferenceType.RADAR_DRIVER, new CallbackConsumer(this, 10));
    }
}
