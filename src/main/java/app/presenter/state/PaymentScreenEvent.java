/*
 * Three payment-screen commands: allow adding a card, show payments, show progress.
 */
package app.presenter.state;

public enum PaymentScreenEvent {
    ALLOW_ADD_CARD, SHOW_PAYMENTS, SHOW_PROGRESS
}
