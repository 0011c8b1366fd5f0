package app.route;

import app.logging.Logger;

/**
 * Loads the route between an order's points (Dispatcher kind 1); a route with a null point or
 * shorter than the minimum is logged here and stays empty.
 */
public class RouteLoader {
    public final Logger logger = Logger.forClass(RouteLoader.class);
}
