/*
 * Value object holding a list of items, a chosen route, and a flag that records whether pricing
 * was possible. The tariff itself is not kept, only whether it was present.
 */
package app.order;

import app.messages.Tariff;
import app.route2.Route;

import java.util.Objects;

import java.util.List;

public final class OrderSelection {
    public final boolean hasValidPrice;
    public final List items;
    /**
     * EMPTY has null items and route, so its hasValidPrice is false.
     */
    public static final OrderSelection EMPTY = new OrderSelection(null, null, null);
    public final Route selection;

    public OrderSelection(List list, Tariff tariff, Route route) {
        this.items = list;
        // The flag is true only with a tariff and a route that is not EMPTY and has a duration and
        // a distance. For example, a tariff with Route.EMPTY gives false.
        this.hasValidPrice = (tariff == null || route == null || route == Route.EMPTY || route.duration == null || route.distance == null) ? false : true;
        this.selection = route;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || OrderSelection.class != other.getClass()) {
            return false;
        }
        OrderSelection orderSelection = (OrderSelection) other;
        return this.hasValidPrice == orderSelection.hasValidPrice && Objects.equals(this.items, orderSelection.items) && Objects.equals(this.selection, orderSelection.selection);
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.hasValidPrice;
        List list = this.items;
        Route route = this.selection;
        // Hashes the same three fields that equals compares, so equal selections hash alike.
        return Objects.hash(list, bool, route);
    }
}
