package app.taxi.order;

import app.payment.card.PaymentDetails;

public final class OrderDraft extends PaymentDetails {
    public String selectedValue;

    /**
     * Builds the draft from existing payment details; selectedValue starts unset.
     */
    public OrderDraft(PaymentDetails paymentDetails) {
        super(paymentDetails);
    }
}
