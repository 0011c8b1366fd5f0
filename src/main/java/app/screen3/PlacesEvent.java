/*
 * Six constants, from EXIT to PLACES_SWIPE_DEMO_SHOWN, in ordinal order.
 */
package app.screen3;

public enum PlacesEvent {
    EXIT,
    ADD_PLACE,
    EDIT_PLACE,
    MOVE_PLACE,
    DELETE_PLACE,
    PLACES_SWIPE_DEMO_SHOWN
}
