package app.geo;

import app.messages.OrderDetails;
import app.messages.OrderParams;
import app.payment3.Location2;

/**
 * Where an order's trip ends.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    /** The order parameters' destination, else the details' own; null for an order with only a pickup. */
    public static Location2 destination(OrderDetails details, OrderParams params) {
        if (params != null && params.destination != null) {
            return params.destination;
        }
        return new OrderParams(details).destination;
    }
}
