package app.model;

import app.payment3.RouteMessage;

/**
 * Holds the route message of a service class estimate for the booking screen.
 */
public final class RouteMessageModel {
    public final RouteMessage route;

    public RouteMessageModel(RouteMessage route) {
        this.route = route;
    }
}
