package requests

import app.payment3.Place
import changes.PlaceChange
import repository.PlaceRepository

/**
 * Sends saved-place changes through [repository]; [resolved] keeps the place the server gave back
 * for each change once its lookup succeeded.
 */
class PlaceRequests(@JvmField val repository: PlaceRepository) {
    @JvmField
    val resolved: MutableMap<PlaceChange, Place?> = LinkedHashMap()

    /** Records the server's answer for [change]. */
    fun onResolved(change: PlaceChange, place: Place?) {
        synchronized(resolved) { resolved[change] = place }
    }
}
