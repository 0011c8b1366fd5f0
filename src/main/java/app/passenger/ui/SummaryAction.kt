package app.passenger.ui

/**
 * The parts of the order summary screen whose state the screen reports to its presenter; each
 * starts out enabled.
 */
enum class SummaryAction {
    SET_DESTINATION
}
