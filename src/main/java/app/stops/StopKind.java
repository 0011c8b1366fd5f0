package app.stops;

/**
 * What a row of the stop search list stands for. The stop editor branches on the ordinals: 0 and
 * 1 are locations the app already holds and are used as they are, 2 is a nearby place and 3 an
 * autocomplete suggestion, both looked up before use. Keep this order.
 */
public enum StopKind {
    CURRENT_LOCATION,
    SAVED_LOCATION,
    PLACE,
    COORDINATE
}
