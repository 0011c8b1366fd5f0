package app.presenter.state;

import app.payment3.Money;
import app.payment3.PaymentMethod;

/**
 * Holds a PaymentMethod, a Money value and display text.
 */
public final class SelectedStopInfo {
    public final PaymentMethod stop;
    /** The stop's kind again, under the name the order details screen labels its stop rows by. */
    public final PaymentMethod type;
    public final String text;
    public final Money point;

    public SelectedStopInfo(PaymentMethod stop, Money point, String text) {
        this.stop = stop;
        this.type = stop;
        this.point = point;
        this.text = text;
    }
}
