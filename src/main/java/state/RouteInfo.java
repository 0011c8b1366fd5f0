package state;

import app.route.estimate.RouteEstimate;

/**
 * A service class's route estimate as the pickup screen's class list shows it: the fare of the
 * route for that class.
 */
public final class RouteInfo {
    public final RouteEstimate route;

    public RouteInfo(RouteEstimate route) {
        this.route = route;
    }
}
