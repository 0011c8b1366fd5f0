/*
 * A PaymentDetails built from another one, plus a mutable label string.
 */
package app.label;

import app.payment.card.PaymentDetails;

public final class LabeledDrawable extends PaymentDetails {
    public String label;

    public LabeledDrawable(PaymentDetails paymentDetails) {
        super(paymentDetails);
    }
}
