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
    /** Whether the estimate is under high demand (the fare screen's surcharge row): false until the owner sets it. */
    public boolean highDemand;
    /** The high-demand surcharge over the fare, when the estimate names one; null until the owner sets it. */
    public Money surgeAmount;
    /** The high-demand fare multiplier (1 or less: none); 0 until the owner sets it. */
    public double surgeMultiplier;

    public PaymentMethodInfo(FareEstimateType method, Money point, boolean enabled) {
        this.method = method;
        this.point = point;
        this.enabled = enabled;
    }
}
