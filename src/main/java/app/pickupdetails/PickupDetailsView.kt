package app.pickupdetails

/**
 * The pickup details screen, as its presenters see it.
 */
interface PickupDetailsView
