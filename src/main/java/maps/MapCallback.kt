package maps

import app.map.BaseMapFragment

/**
 * Work that needs a screen's map: run by [BaseMapFragment.requestMap] at once when the map is
 * there, or once it is ready.
 */
fun interface MapCallback {

    fun onMapReady(map: BaseMapFragment)
}
