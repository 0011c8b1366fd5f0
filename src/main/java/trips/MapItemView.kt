package trips

/**
 * Marks a trip list row that shows the trip's map; the list's adapter hands its rows to their
 * binder as sectionlist.ChangeSink.
 */
interface MapItemView : sectionlist.ChangeSink
