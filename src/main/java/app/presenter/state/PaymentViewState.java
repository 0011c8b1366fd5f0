/*
 * Nine payment-view commands: payables, payments, SOS button, type, processing, errors, CVV input
 * and availability.
 */
package app.presenter.state;

public enum PaymentViewState {
    SHOW_PAYABLE,
    SHOW_PAYMENTS,
    SHOW_SOS_BUTTON,
    SET_PAYMENT_TYPE,
    SHOW_PAYMENT_PROCESSING,
    SHOW_PAYMENT_ERROR,
    ENABLE_CUSTOM_PAYMENTS,
    SHOW_CARD_CVV_INPUT,
    SHOW_APPLE_PAY_AVAILABLE
}
