package trips

/**
 * Marks a trip list row that shows the trip's map.
 */
interface MapItemView
