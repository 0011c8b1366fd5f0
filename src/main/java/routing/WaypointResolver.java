package routing;

import app.messages.OrderDetails;
import app.messages.OrderEvent;
import app.messages.OrderLog;
import app.messages.OrderStatus;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

/**
 * The final stop of an order as the order details screen shows it: where the driver finished the
 * trip, as the order log records it, else the order's last planned waypoint.
 */
public final class WaypointResolver {
    private WaypointResolver() {
    }

    /** Null when the log records no finish point and the order has no waypoints. */
    public static Waypoint resolve(OrderDetails order, OrderLog log) {
        if (log != null && log.events != null) {
            for (OrderEvent event : log.events) {
                boolean finished = event.status == OrderStatus.FINISHED_PAID || event.status == OrderStatus.FINISHED_UNPAID;
                if (finished && (event.driverAddress != null || event.driverLocation != null)) {
                    Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
                    waypoint.address = event.driverAddress;
                    waypoint.location = event.driverLocation;
                    return waypoint;
                }
            }
        }
        int count = order.getWaypointCount();
        return count > 0 ? order.getWaypoint(count - 1) : null;
    }
}
