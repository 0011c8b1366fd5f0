package app.pickuptime

/**
 * The pickup time screen, as its presenters see it.
 */
interface PickupTimeView
