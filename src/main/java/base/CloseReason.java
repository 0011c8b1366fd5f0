package base;

/**
 * Why the trip screen closed.
 */
public enum CloseReason {
    RECREATE_ORDER,
    PICKUP_LOCATION
}
