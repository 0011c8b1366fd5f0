package app.discount;

import app.payment3.Money;

/**
 * A promo discount applied to a service class's price: the order amount it applies to, its rate,
 * the amount taken off, and whether the promo can still be applied to this order.
 */
public final class AppliedDiscount {
    public final Money amount;
    public final double rate;
    public final Money discount;
    public final boolean promoApplicable;

    public AppliedDiscount(Money amount, double rate, Money discount, boolean promoApplicable) {
        this.amount = amount;
        this.rate = rate;
        this.discount = discount;
        this.promoApplicable = promoApplicable;
    }
}
