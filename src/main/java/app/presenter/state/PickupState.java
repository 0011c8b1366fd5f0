package app.presenter.state;

import app.route.RoutePoint;

/**
 * Waypoints shown on the booking screen: pickup, destination, the middle stop when the route has
 * exactly three points, how many points there are, and whether another stop may be added.
 */
public final class PickupState {
    public final RoutePoint pickup;
    public final RoutePoint destination;
    public final RoutePoint intermediateStop;
    public final int pointCount;
    public final boolean canAddStop;

    public PickupState(RoutePoint pickup, RoutePoint destination, RoutePoint intermediateStop, int pointCount, boolean canAddStop) {
        this.pickup = pickup;
        this.destination = destination;
        this.intermediateStop = intermediateStop;
        this.pointCount = pointCount;
        this.canAddStop = canAddStop;
    }
}
