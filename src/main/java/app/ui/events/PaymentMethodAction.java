package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum PaymentMethodAction {
    /**
     * Kinds of action on the payment method screen.
     */
    EXIT,
    CHANGE_PAYMENT_ACCOUNT,
    CHANGE_VALUE,
    CONTINUE,
    SET_CVV;
}
