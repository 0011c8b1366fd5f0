package maps

/** An item that a [GoogleMapStateProvider] is told about, with its position in the list. */
interface MapItem
