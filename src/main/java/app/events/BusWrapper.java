package app.events;

import app.trips.ServiceConfig;

/**
 * Holds the service bus.
 */
public final class BusWrapper {
    public final ServiceConfig bus;

    public BusWrapper(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
    }
}
