package app.presenter.state;

import app.discount.AppliedDiscount;
import app.messages.FareEstimateType;
import app.payment3.Money;

/**
 * Price of one service class as the booking screen shows it. Without an estimator every class
 * gets an entry with no prices and the final flag set.
 */
public final class ServiceClassPricing {
    public final FareEstimateType fareType;
    public final Money price;
    public final Money promoPrice;
    public final AppliedDiscount discount;
    public final boolean highDemand;
    public final boolean isFinal;

    public ServiceClassPricing(FareEstimateType fareType, Money price, Money promoPrice, AppliedDiscount discount,
                               boolean highDemand, boolean isFinal) {
        this.fareType = fareType;
        this.price = price;
        this.promoPrice = promoPrice;
        this.discount = discount;
        this.highDemand = highDemand;
        this.isFinal = isFinal;
    }
}
