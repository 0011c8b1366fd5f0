package app.ui.flow

/**
 * How a trip status icon and its text are coloured: as still going on, or as done.
 */
enum class StatusKind {
    ACTIVE,
    SUCCESS
}
