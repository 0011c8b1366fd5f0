package app.presenter.state;

import app.payment3.Money;
import app.payment3.PaymentMethod;

/**
 * Holds a PaymentMethod, a Money value and display text.
 */
public final class SelectedStopInfo {
    public final PaymentMethod stop;
    public final String text;
    public final Money point;

    public SelectedStopInfo(PaymentMethod stop, Money point, String text) {
        this.stop = stop;
        this.point = point;
        this.text = text;
    }
}
