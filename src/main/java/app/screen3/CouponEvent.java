/*
 * Three constants: EXIT, CHANGE_CODE and ACTIVATE_COUPON, in ordinal order.
 */
package app.screen3;

public enum CouponEvent {
    EXIT,
    CHANGE_CODE,
    ACTIVATE_COUPON
}
