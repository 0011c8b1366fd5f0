/*
 * Seven constants, from EXIT to STOPS_SWIPE_DEMO_SHOWN, in ordinal order.
 */
package app.screen3;

public enum StopsEvent {
    EXIT,
    ADD_STOP,
    EDIT_STOP,
    DELETE_STOP,
    SWAP_STOP,
    DONE,
    STOPS_SWIPE_DEMO_SHOWN
}
