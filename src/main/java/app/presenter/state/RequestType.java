package app.presenter.state;

/**
 * What the wallet payment screen is asked to show or request.
 */
public enum RequestType {
    SET_WALLETS,
    SELECT_WALLET,
    SET_ACTIONS,
    SET_BACK_AS_CROSS,
    REQUEST_CURRENCY,
    REQUEST_MERCHANT,
    SHOW_PAYMENT_PROCESSING_DIALOG,
    HIDE_PAYMENT_PROCESSING_DIALOG,
    SHOW_PAYMENT_SUCCESS,
    SHOW_PAYMENT_ERROR
}
