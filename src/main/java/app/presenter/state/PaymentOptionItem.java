package app.presenter.state;

/**
 * One section of the payment options list and the text or data it shows.
 */
public final class PaymentOptionItem {
    public final PaymentOptionType type;
    public final Object value;

    public PaymentOptionItem(PaymentOptionType type, Object value) {
        this.type = type;
        this.value = value;
    }
}
