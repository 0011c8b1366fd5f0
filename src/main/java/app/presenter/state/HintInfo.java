/*
 * Immutable holder of a PaymentMethod, a Money value and a text, stored exactly as the constructor
 * receives them.
 */
package app.presenter.state;

import app.payment3.Money;
import app.payment3.PaymentMethod;

public final class HintInfo {
    public final Money point;
    public final PaymentMethod field;
    public final String text;

    public HintInfo(PaymentMethod field, Money point, String text) {
        this.field = field;
        this.point = point;
        this.text = text;
    }
}
