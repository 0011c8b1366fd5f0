package app.presenter.state;

/**
 * Sections of the payment options screen.
 */
public enum PaymentOptionType {
    PAYMENTS,
    TIPS,
    TRANSACTIONS
}
