package app.util3;

import app.payment.card.PaymentDetails;

/**
 * A copy of payment details plus the payment link to open, held as the label; it stays null until
 * it is set.
 */
public final class LinkWrapper extends PaymentDetails {
    public String label;

    public LinkWrapper(PaymentDetails object) {
        super(object);
    }
}
