package app.route.estimate;

import app.messages.FareEstimateType;
import app.payment3.EntityId;
import app.payment3.Money;
import app.payment3.RouteMessage;

/**
 * The fare shown for one route and service class: the cheapest candidate's price, the price before
 * its discount (null without one), and whether the passenger still has a choice of candidates.
 */
public final class RouteEstimate {
    public final RouteMessage route;
    public final FareEstimateType estimateType;
    public final Money price;
    public final Money originalPrice;
    public final EntityId couponId;
    public final boolean highDemand;
    public final boolean choiceAvailable;
    /** True when the price is fixed in advance rather than estimated. */
    public final boolean fixedPrice;
    /** The estimate type again, under the name the booking screen's pricing reads it by. */
    public final FareEstimateType fareType;
    /** The route message again, under the name the booking screen reads it by. */
    public final RouteMessage routeMessage;
    /** The coupon behind the discount, under the name the booking screen matches offers by. */
    public final EntityId promoId;
    /** The discounted price when a discount applies (price then holds it too), else null. */
    public final Money promoPrice;
    /** Whether the coupon's discount applies to this estimate: a discounted price is present. */
    public final boolean promoApplicable;

    public RouteEstimate(RouteMessage route, FareEstimateType estimateType, Money price, Money originalPrice,
                         EntityId couponId, boolean highDemand, boolean choiceAvailable) {
        this.route = route;
        this.estimateType = estimateType;
        this.price = price;
        this.originalPrice = originalPrice;
        this.couponId = couponId;
        this.highDemand = highDemand;
        this.choiceAvailable = choiceAvailable;
        this.fixedPrice = estimateType == FareEstimateType.FIXED_ESTIMATED;
        this.fareType = estimateType;
        this.routeMessage = route;
        this.promoId = couponId;
        this.promoPrice = originalPrice != null ? price : null;
        this.promoApplicable = this.promoPrice != null;
    }
}
