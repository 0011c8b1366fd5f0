package app.transport;

/**
 * Makes transports; the object graph's queue, manager and settings modules are bound to it.
 */
public interface TransportFactory {
}
