package listeners;

/**
 * The source of the listeners that the payment accounts store (ListenerHolder) serves; the session
 * module provides it. Its callers only hand it on.
 */
public interface ListenerSource {
}
