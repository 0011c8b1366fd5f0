package actions;

/**
 * What the user does on the trip list: leave, open a trip, or ask for more trips.
 */
public enum TripListAction {
    EXIT,
    SELECT_TRIP,
    SHOW_MORE
}
