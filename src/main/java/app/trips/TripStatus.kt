package app.trips

/**
 * Stages a trip goes through.
 */
enum class TripStatus {
    SEARCHING,
    DRIVER_ASSIGNED,
    DRIVER_ARRIVED,
    IN_PROGRESS,
    FINISHED,
    CANCELLED
}
