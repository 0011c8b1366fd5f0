package app.stops;

/**
 * What a row of the stop search list stands for. The stop editor branches on the ordinals: 0 and
 * 1 are locations the app already holds and are used as they are, 2 is a nearby place and 3 an
 * autocomplete suggestion, both looked up before use. The row binder gives ordinal 0 the
 * favourite icon and the others the drop-off icon. Keep this order.
 */
public enum StopKind {
    FAVORITE_LOCATION,
    RECENT_LOCATION,
    PLACE,
    COORDINATE
}
