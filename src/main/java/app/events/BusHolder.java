package app.events;

import service.ServiceConfig;

/**
 * Holds the service bus.
 */
public final class BusHolder {
    public final ServiceConfig bus;

    public BusHolder(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
    }
}
