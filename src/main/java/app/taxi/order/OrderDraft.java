package app.taxi.order;

import app.payment.card.PaymentDetails;

public final class OrderDraft extends PaymentDetails {
    public String selectedValue;
    /** The draft's amount; none (0) with no required tariff and no tariff options is NO_TARIFF (Dispatcher kind 6). */
    public long amount;

    /**
     * Builds the draft from existing payment details; selectedValue starts unset.
     */
    public OrderDraft(PaymentDetails paymentDetails) {
        super(paymentDetails);
    }
}
