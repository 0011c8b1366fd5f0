package app.screen3;

/**
 * Trip list events: pick a trip, load more, or call.
 */
public enum TripEvent {
    EXIT,
    SELECT_TRIP,
    SHOW_MORE,
    CALL_TO_DRIVER
}
