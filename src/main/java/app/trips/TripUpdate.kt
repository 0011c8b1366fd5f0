package app.trips

/**
 * A change of the current trip, sent to the trip's screen.
 */
class TripUpdate(@JvmField val tripId: String?, @JvmField val payload: Any?)
