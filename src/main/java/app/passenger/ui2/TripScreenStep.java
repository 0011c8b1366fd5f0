package app.passenger.ui2;

/**
 * Trip screen steps in flow order; any code that relies on ordinal() depends on this declaration
 * order.
 */
public enum TripScreenStep {
    SEARCH,
    COMPLETING_PREVIOUS_ORDER,
    STARTED,
    ARRIVED,
    TRANSFERRING,
    REVIEW_SUMMARY,
    CANCELLED
}
