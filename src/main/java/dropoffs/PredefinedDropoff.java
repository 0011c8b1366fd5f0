package dropoffs;

import app.payment3.Waypoint;

/**
 * A dropoff offered on the order screen without searching; choosing it (OrderScreen, event 6)
 * puts its waypoint after the route's first point.
 */
public final class PredefinedDropoff {
    public final Waypoint waypoint;

    public PredefinedDropoff(Waypoint waypoint) {
        this.waypoint = waypoint;
    }
}
