package app.presenter.state;

/**
 * Rows of the wallet's payment options, in the order their icons, titles and values are chosen
 * (SummaryItem): the payment methods (a card's text), the default tip, an amount of money, and the
 * transactions.
 */
public enum PaymentOptionType {
    PAYMENTS,
    TIPS,
    AMOUNT,
    TRANSACTIONS
}
