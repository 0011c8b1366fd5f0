package app.presenter.state;

import java.util.Objects;

import app.discount.AppliedDiscount;

import app.messages.FareEstimateType;
import app.payment3.Money;
import app.util4.MoneyUtils;

/**
 * A fare type, its price and promo price, the applied discount, and the high-demand and final flags.
 */
public final class RouteInfo {
    public final FareEstimateType point;
    public final Money from;
    public final Money to;
    public final AppliedDiscount route;
    public final boolean enabled;
    public final boolean visible;

    public RouteInfo(FareEstimateType point, Money from, Money to, AppliedDiscount route, boolean enabled, boolean visible) {
        this.point = point;
        this.from = from;
        this.to = to;
        this.route = route;
        this.enabled = enabled;
        this.visible = visible;
    }

    /**
     * Ignores route and visible; Money values are compared with MoneyUtils.moneyEquals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteInfo info = (RouteInfo) o;
        return point == info.point && MoneyUtils.moneyEquals(from, info.from) && MoneyUtils.moneyEquals(to, info.to) && enabled == info.enabled;
    }

    /**
     * Leaves out visible, which equals ignores, and hashes Money by its amount (Money keeps
     * identity hashes), so equal objects hash the same.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(point, from != null ? from.amount : null, to != null ? to.amount : null, enabled);
    }
}
