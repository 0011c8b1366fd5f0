package routing;

/**
 * A route attached to a fare estimate; the estimate row carries it without reading it.
 */
public final class RouteInfo {
}
