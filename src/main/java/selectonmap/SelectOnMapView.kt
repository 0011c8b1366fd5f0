package selectonmap

import app.maps.marker.ApiClient
import app.maps.marker.SelectionListener

/**
 * The screen that picks a place on the map, as its map presenters see it: a map whose marker selections can be listened to.
 */
interface SelectOnMapView : ApiClient {

    /** Adds a listener of the selections on the screen's map. */
    override fun addSelectionListener(callback: SelectionListener)
}
