/*
 * Extends PaymentDetails with a mutable label, which starts null, built from the given card
 * details.
 */
package session;

import app.payment.card.PaymentDetails;

public final class SessionHolder extends PaymentDetails {

    public String label;

    public SessionHolder(final PaymentDetails cardDetails) {
        super(cardDetails);
    }
}
