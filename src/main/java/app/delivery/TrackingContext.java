/*
 * Pairs a payment method with a card item. The constructor takes the method first, storing it in
 * user and the card in analytics.
 */
package app.delivery;

import app.payment.card.CardItem;
import app.payment3.PaymentMethod;

public final class TrackingContext {
    public final CardItem analytics;
    public final PaymentMethod user;

    public TrackingContext(PaymentMethod paymentMethod, CardItem cardItem) {
        this.user = paymentMethod;
        this.analytics = cardItem;
    }
}
