package ratetrip

/**
 * The trip rating screen, as its presenters see it.
 */
interface RateTripView
