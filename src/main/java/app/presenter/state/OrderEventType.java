package app.presenter.state;

/**
 * Events that the order screen sends to its view.
 */
public enum OrderEventType {
    SHOW_PROGRESS,
    SHOW_WALLET_BALANCE_VALIDATION_ERROR,
    SHOW_PAYMENT_TYPE,
    SHOW_TIME,
    SELECT_SERVICE_CLASS
}
