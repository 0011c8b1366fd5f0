package app.trips;

import app.payment2.DisposeObjectRequest;
import app.payment2.ReferenceType;

import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Handlers that a session asks first about each incoming message, keyed by the message's id. A
 * handler takes the message and answers whether it handled it.
 */
public final class ServiceConfig implements app.store.Database {
    /** The id of DisposeObjectRequest, whose handler passes each request on by its type. */
    private static final int DISPOSE_OBJECT_ID = 200;

    public final Session session;
    public final HashMap<Integer, Object> handlerMap = new HashMap<>();
    /** Listeners for disposed objects, by the type of reference disposed. */
    public final HashMap<ReferenceType, Consumer> typeHandlers = new HashMap<>();

    // The session under the names its users read it by.
    public final Session root;
    public final Session model;
    public final Session api;
    public final Session config;
    public final Session component;
    public final Session settings;
    public final Session bus;
    public final Session hub;
    public final Session connection;
    public final Session publisher;
    public final Session service;
    public final Session owner;
    public final Session channel;
    public final Session state;

    public ServiceConfig(Session session) {
        this.session = session;
        this.root = session;
        this.model = session;
        this.api = session;
        this.config = session;
        this.component = session;
        this.settings = session;
        this.bus = session;
        this.hub = session;
        this.connection = session;
        this.publisher = session;
        this.service = session;
        this.owner = session;
        this.channel = session;
        this.state = session;
    }

    /**
     * The handler (a Function from the message to Boolean) runs before the session's own cases
     * for messages with this id; a later registration replaces an earlier one.
     */
    public final void register(int messageId, Object handler) {
        handlerMap.put(messageId, handler);
    }

    public final void registerHandler(int messageId, Object handler) {
        register(messageId, handler);
    }

    /**
     * The listener gets each DisposeObjectRequest the server sends for this type of reference;
     * requests of types nobody listens to go on to the session's own handling.
     */
    public final void registerType(ReferenceType type, Consumer listener) {
        typeHandlers.put(type, listener);
        if (!handlerMap.containsKey(DISPOSE_OBJECT_ID)) {
            Function<Object, Boolean> byType = message -> {
                DisposeObjectRequest request = (DisposeObjectRequest) message;
                Consumer typeListener = request.type == null ? null : typeHandlers.get(request.type);
                if (typeListener == null) {
                    return false;
                }
                typeListener.accept(request);
                return true;
            };
            handlerMap.put(DISPOSE_OBJECT_ID, byType);
        }
    }

    public final void addListener(ReferenceType type, Consumer listener) {
        registerType(type, listener);
    }
}
