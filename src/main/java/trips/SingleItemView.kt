package trips

/**
 * Marks a trip list row that shows one label (a section title, which heads other rows).
 */
interface SingleItemView : sectionlist.ListGroup
