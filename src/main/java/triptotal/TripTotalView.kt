package triptotal

/**
 * The trip total screen, as its presenters see it.
 */
interface TripTotalView
