package maps

/** Visited with each item of a list and the item's index, in order. */
interface GoogleMapStateProvider {
    fun onItem(item: MapItem, i2: Int)
}
