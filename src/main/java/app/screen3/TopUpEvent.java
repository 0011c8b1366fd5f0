/*
 * Three constants: EXIT, TOP_UP and CHANGE_PAYMENT_METHOD, in ordinal order.
 */
package app.screen3;

public enum TopUpEvent {
    EXIT,
    TOP_UP,
    CHANGE_PAYMENT_METHOD
}
