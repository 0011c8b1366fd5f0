package app.presenter.state;

import app.messages.FareEstimateType;
import app.payment3.Money;

/**
 * A fare estimate type with a Money value and an enabled flag.
 */
public final class PaymentMethodInfo {
    public final Money point;
    public final FareEstimateType method;
    public final boolean enabled;

    public PaymentMethodInfo(FareEstimateType method, Money point, boolean enabled) {
        this.method = method;
        this.point = point;
        this.enabled = enabled;
    }
}
