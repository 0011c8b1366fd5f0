package app.deferred;

/**
 * A deferred dependency that never becomes available.
 */
public final class EmptyDeferred implements Deferred {
}
