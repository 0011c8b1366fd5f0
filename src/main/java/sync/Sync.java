package sync;

import app.trips.ServiceConfig;

/**
 * The service config as ServiceFactory's sync binding (id 20) hands it on.
 */
public final class Sync {
    public final ServiceConfig serviceConfig;

    public Sync(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }
}
