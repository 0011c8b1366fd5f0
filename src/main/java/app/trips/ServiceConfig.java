package app.trips;

import java.util.HashMap;

/**
 * Handlers that a session asks first about each incoming message, keyed by the message's id. A
 * handler takes the message and answers whether it handled it.
 */
public final class ServiceConfig {
    public final Session session;
    public final HashMap<Integer, Object> handlerMap = new HashMap<>();

    public ServiceConfig(Session session) {
        this.session = session;
    }
}
