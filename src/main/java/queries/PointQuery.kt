package queries

import app.payment3.Point2

/**
 * A lookup for a map position (CallbackHolder.fetch): queries for the same coordinates are equal,
 * so they share one cache entry.
 */
data class PointQuery(val latitude: Double?, val longitude: Double?) : LookupQuery {
    constructor(point: Point2) : this(point.latitude, point.longitude)
}
