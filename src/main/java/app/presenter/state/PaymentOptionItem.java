package app.presenter.state;

/**
 * One row of the wallet's payment options and the text or data it shows.
 */
public final class PaymentOptionItem {
    public final PaymentOptionType state;
    public final Object payload;

    public PaymentOptionItem(PaymentOptionType state, Object payload) {
        this.state = state;
        this.payload = payload;
    }
}
