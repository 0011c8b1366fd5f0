/*
 * PaymentDetails built from another instance, with an added mutable label.
 */
package app.util3;

import app.payment.card.PaymentDetails;

public final class LabeledWrapper extends PaymentDetails {
    public String label;

    public LabeledWrapper(final PaymentDetails before) {
        super(before);
    }
}
