package app.tripevents

import app.trips.TripStatus
import app.trips.TripUpdate

/**
 * Receives the changes and status of the current trip.
 */
interface TripEventHandler {
    fun onTripUpdate(update: TripUpdate?)
    fun onTripStatus(status: TripStatus?)
}
