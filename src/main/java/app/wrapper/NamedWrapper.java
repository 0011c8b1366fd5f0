/*
 * Passes a PaymentDetails to the superclass constructor and adds a mutable title field.
 */
package app.wrapper;

import app.payment.card.PaymentDetails;

public final class NamedWrapper extends PaymentDetails {
    public String title;

    public NamedWrapper(final PaymentDetails paymentDetails) {
        super(paymentDetails);
    }
}
