/*
 * Seven constants, from EXIT to MAIL_TO_COMPANY; order fixes ordinals.
 */
package app.screen3;

public enum CancelOrderEvent {
    EXIT,
    CANCEL_ORDER_WITH_REASON,
    CANCEL_ORDER_WITH_TEXT,
    CANCEL_ORDER_WITH_CONFIRMED_FEE,
    HANDLE_ORDER_CANCELLATION,
    CALL_TO_COMPANY,
    MAIL_TO_COMPANY
}
