package app.trips

/**
 * Row types of the passenger's trips list, the view type being the ordinal: a section title
 * (active or past trips) and a trip with its map.
 */
enum class IndexedFunction {
    HEADER,
    TRIP,
}
