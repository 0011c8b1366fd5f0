/*
 * Six constants, from EXIT to SELECT_PAYMENT_METHOD, in ordinal order.
 */
package app.screen3;

public enum PaymentMethodEvent {
    EXIT,
    DONE,
    ADD_CARD,
    STORE_SELECTED_CARD,
    SELECT_STORED_CARD,
    SELECT_PAYMENT_METHOD
}
