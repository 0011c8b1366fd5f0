package app.events;

import app.trips.ServiceConfig;

/**
 * Holds the service bus.
 */
public final class BusHolder {
    public final ServiceConfig bus;

    public BusHolder(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
        this.api = new app.api.ApiClient(serviceConfig.bus);
    }

    /** The server calls over the bus's session (region lookups, trip payments). */
    public final app.api.ApiClient api;
}
