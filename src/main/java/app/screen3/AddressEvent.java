/*
 * Six constants, from EXIT to CHANGE_NAME; ordinals follow this order.
 */
package app.screen3;

public enum AddressEvent {
    EXIT,
    EDIT_ADDRESS,
    SAVE,
    DELETE,
    CHANGE_ENTRANCE,
    CHANGE_NAME
}
