package app.events;

import app.mapping.ResponseMapper;
import app.trips.ServiceConfig;

/**
 * Holds the bus and two response mappers with different modes.
 */
public final class Subscriptions {
    public final ServiceConfig bus;
    public final ResponseMapper first;
    public final ResponseMapper second;

    public Subscriptions(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
        this.first = new ResponseMapper(2);
        this.second = new ResponseMapper(1);
    }
}
