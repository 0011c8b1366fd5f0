/*
 * Six constants without EXIT; SELECT_PAYMENT_TYPE comes first, at ordinal 0.
 */
package app.screen3;

public enum PaymentTypeEvent {
    SELECT_PAYMENT_TYPE,
    PAY_BY_CARD,
    PAY_WITH_APPLE_PAY,
    TRIP_DETAILS,
    SOS,
    MAKE_PAYMENT_WITH_CVV
}
