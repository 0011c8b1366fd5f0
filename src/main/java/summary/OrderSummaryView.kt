package summary

import app.maps.marker.ApiClient
import app.maps.marker.SelectionListener

/**
 * The order summary screen, as its map presenters see it: a map whose marker selections can be listened to.
 */
interface OrderSummaryView : ApiClient {

    /** Adds a listener of the selections on the screen's map. */
    override fun addSelectionListener(callback: SelectionListener)
}
