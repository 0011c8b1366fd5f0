package app.promo;

import app.payment3.EntityId;
import app.payment3.Money;

/**
 * A promo offer the passenger can use: its id, the discount rate, the amount it takes off and the
 * order amount it applies to.
 */
public final class DiscountOffer {
    public final EntityId id;
    public final double rate;
    public final Money discount;
    public final Money amount;

    public DiscountOffer(EntityId id, double rate, Money discount, Money amount) {
        this.id = id;
        this.rate = rate;
        this.discount = discount;
        this.amount = amount;
    }
}
