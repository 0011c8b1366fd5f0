/*
 * Two constants: EXIT at ordinal 0, SELECT_PROMO at 1.
 */
package app.screen3;

public enum PromoSelectEvent {
    EXIT,
    SELECT_PROMO
}
