package events;

/**
 * What the trip list's logic sends its presenter, matched by ordinal: the search toggle's state,
 * the trips by section, and an event the presenter hands on to its listener.
 */
public enum TripListEventType {
    SET_SEARCH_CHECKED,
    SHOW_TRIPS,
    FORWARD_TO_LISTENER
}
