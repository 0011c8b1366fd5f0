/*
 * Three constants: EXIT, ADD_PROMO and SELECT_COUPON, in ordinal order.
 */
package app.screen3;

public enum PromoEvent {
    EXIT,
    ADD_PROMO,
    SELECT_COUPON
}
