/*
 * Immutable bundle of two Money amounts, a CardItem and a PaymentMethod; the constructor stores
 * each argument as given, with no null checks.
 */
package app.state3;

import app.payment.card.CardItem;
import app.payment2.PaymentMethod;
import app.payment3.Money;

public final class CheckoutState {
    public final Money primary;
    public final Money secondary;
    public final CardItem details;
    public final PaymentMethod method;
    public CheckoutState(Money primary, Money secondary, CardItem details, PaymentMethod method) {
        this.primary = primary;
        this.secondary = secondary;
        this.details = details;
        this.method = method;
    }
}
