package tripstate;

/**
 * Stage of the trip as the trip screen shows it.
 */
public enum TripState {
    SEARCH,
    CANCELLED,
    ARRIVED,
    COMPLETING_PREVIOUS_ORDER,
    STARTED,
    TRANSFERRING,
    REVIEW_SUMMARY
}
