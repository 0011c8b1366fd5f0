package app.presenter.state;

/**
 * Rows of a wallet summary, in the order their icons, titles and values are chosen: the card, the
 * coins balance, an amount of money, and the history.
 */
public enum SummaryType {
    CARD,
    COINS,
    AMOUNT,
    HISTORY
}
