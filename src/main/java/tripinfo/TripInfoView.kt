package tripinfo

/**
 * The trip information screen, as its presenters see it.
 */
interface TripInfoView
