package queries

/**
 * A lookup for the routes through an order's stops at its pickup time (ObservableCombiner):
 * queries for the same stops and time are equal, so they share one cache entry.
 */
data class RouteQuery(val points: List<*>, val pickupTime: Long) : LookupQuery
