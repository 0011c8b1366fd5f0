/*
 * PaymentDetails built from another instance, plus a mutable label that starts as null.
 */
package app.wrapper2;

import app.payment.card.PaymentDetails;

public final class LabeledWrapper extends PaymentDetails {
    public String label;

    public LabeledWrapper(PaymentDetails object) {
        super(object);
    }
}
