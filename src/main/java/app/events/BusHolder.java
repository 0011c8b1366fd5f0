package app.events;

import app.trips.ServiceConfig;

/**
 * Holds the service bus.
 */
public final class BusHolder {
    public final ServiceConfig bus;

    public BusHolder(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
    }
}
