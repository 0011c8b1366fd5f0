package app.events;

import service.ServiceConfig;

/**
 * Holds the service bus.
 */
public final class BusWrapper {
    public final ServiceConfig bus;

    public BusWrapper(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
    }
}
