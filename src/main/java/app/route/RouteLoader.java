package app.route;

import app.logging.Logger3;

/**
 * Loads the route between an order's points (Dispatcher kind 1); a route with a null point or
 * shorter than the minimum is logged here and stays empty.
 */
public class RouteLoader {
    public final Logger3 logger = Logger3.forClass(RouteLoader.class);
}
