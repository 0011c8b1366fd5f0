package app.screen3;

/**
 * Trip list events: pick a trip, load more, or call.
 */
public enum TripEvent {
    EXIT,
    SELECT_TRIP,
    SHOW_MORE,
    CALL_TO_DRIVER,
    // Events of the trip screen's buttons and payment options.
    TRIP_DETAILS,
    SOS,
    SELECT_PAYMENT_TYPE,
    PAY_BY_CARD,
    PAY_WITH_APPLE_PAY
}
