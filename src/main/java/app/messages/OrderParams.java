package app.messages;

import app.payment3.Location2;
import app.payment3.Waypoint;

/**
 * The order's parameters as the order details screen reads them: where the trip ends, the last of
 * the order's waypoints after the pickup (null while only the pickup is set).
 */
public final class OrderParams {
    public final Location2 destination;

    public OrderParams(OrderDetails details) {
        int count = details != null ? details.getWaypointCount() : 0;
        Waypoint last = count > 1 ? details.getWaypoint(count - 1) : null;
        this.destination = last != null ? last.location : null;
    }
}
