/*
 * Six constants, from EXIT to DONE, in ordinal order.
 */
package app.screen3;

public enum TripRateEvent {
    EXIT,
    SHOW_TRIP_DETAILS,
    RATE,
    CHOOSE_IMPROVE_OPTION,
    COMMENT_CHANGED,
    DONE
}
