package statemodel;

import app.route.RoutePoint;

/**
 * One row of the stops list: a route point and whether the passenger may delete it.
 */
public final class StopRow {
    public final RoutePoint point;
    public final boolean deletable;

    public StopRow(RoutePoint point, boolean deletable) {
        this.point = point;
        this.deletable = deletable;
    }
}
