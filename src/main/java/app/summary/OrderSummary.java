package app.summary;

import app.payment2.PaymentMethod;

/**
 * What a wallet top-up was: its id, the method it was paid by and the details that name the
 * source (the card's label, for one).
 */
public final class OrderSummary {
    public final String id;
    public final PaymentMethod kind;
    public final Object details;

    public OrderSummary(String id, PaymentMethod kind, Object details) {
        this.id = id;
        this.kind = kind;
        this.details = details;
    }
}
