/*
 * Twelve constants from MAKE_CALL to ENABLE_PUSH_NOTIFICATIONS; EXIT has ordinal 8, not 0.
 */
package app.screen3;

public enum TripActionEvent {
    MAKE_CALL,
    SEND_MESSAGE,
    CHANGE_TIPS,
    SET_TIPS,
    ADD_CARD,
    DO_TRIP_OPERATION,
    CANCEL_TRIP,
    SOS,
    EXIT,
    RECREATE_ORDER,
    HANDLE_ORDER_CANCELLATION,
    ENABLE_PUSH_NOTIFICATIONS
}
