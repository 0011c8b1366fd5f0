/*
 * Nine constants, from EXIT to SELECT_HINT; declaration order fixes each ordinal.
 */
package app.screen3;

public enum ConfirmEvent {
    EXIT,
    CONFIRM,
    DELETE,
    PICKUP_VALUE_CHANGED,
    PICKUP_FOCUS_CHANGED,
    DESTINATION_VALUE_CHANGED,
    DESTINATION_FOCUS_CHANGED,
    SELECT_POINT_ON_MAP,
    SELECT_HINT
}
