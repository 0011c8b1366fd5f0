package flags;

/**
 * The booking flow state that holds a confirmation back: while the state set holds it,
 * CallbackHolder.refreshState shows progress and waits. It is the pickup geocoding that a newly
 * chosen stop point starts (BookingPresenter case 9).
 */
public final class RequiredFlag {
    public static final String INSTANCE = "STATE_PICKUP_WAYPOINT_GEOCODING";

    private RequiredFlag() {
    }
}
