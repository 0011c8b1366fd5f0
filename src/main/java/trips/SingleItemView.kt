package trips

/**
 * Marks a trip list row that shows one label.
 */
interface SingleItemView
