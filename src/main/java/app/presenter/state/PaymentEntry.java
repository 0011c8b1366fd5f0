package app.presenter.state;

import app.payment3.Money;
import app.payment3.PaymentMethod;

/**
 * A paid payment of an order: how it was paid, how much, and the card's text for card payments.
 */
public final class PaymentEntry {
    public final PaymentMethod method;
    public final Money amount;
    public final String card;

    public PaymentEntry(PaymentMethod method, Money amount, String card) {
        this.method = method;
        this.amount = amount;
        this.card = card;
    }
}
