package app.presenter.state;

/**
 * Render actions of the payment-method screen, in the order render switches on: add-card enabled, cards, loading.
 */
public enum PaymentAction {
    SET_ADD_CARD_ENABLED,
    SHOW_CARDS,
    SET_LOADING
}
