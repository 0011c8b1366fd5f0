package app.presenter.state;

import app.payment3.CardBrand;
import app.payment3.PaymentMethod;

/**
 * The payment chosen for a trip: its method, the name shown for it and, for a card, the brand.
 */
public final class SelectedPayment {
    public final PaymentMethod method;
    public final String title;
    public final CardBrand cardBrand;

    public SelectedPayment(PaymentMethod method, String title, CardBrand cardBrand) {
        this.method = method;
        this.title = title;
        this.cardBrand = cardBrand;
    }
}
