/*
 * Three constants: EXIT, CHANGE_CODE and ACTIVATE_PROMO, in ordinal order.
 */
package app.screen3;

public enum PromoCodeEvent {
    EXIT,
    CHANGE_CODE,
    ACTIVATE_PROMO
}
