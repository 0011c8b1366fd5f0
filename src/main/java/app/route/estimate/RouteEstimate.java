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
    }
}
