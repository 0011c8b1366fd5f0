package app.ui.flow

/**
 * How a trip status icon and its text are coloured: as still going on, or as done.
 */
enum class StatusKind {
    ACTIVE,
    SUCCESS;

    companion object {
        /**
         * The stops list names the same two colourings by stop: an intermediate stop is drawn as
         * still going on, the drop-off (the route's end, "B") as done.
         */
        @JvmField
        val STOP = ACTIVE

        @JvmField
        val DROPOFF = SUCCESS
    }
}
