package app.session;

import app.trips.ServiceConfig;

/**
 * What the order screens reach the session through: config is the session's handler table, whose
 * state is the session carrying the order updates.
 */
public final class SessionProvider {
    public final ServiceConfig config;

    public SessionProvider(ServiceConfig config) {
        this.config = config;
    }
}
