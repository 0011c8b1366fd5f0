/*
 * Shows one map position as a stack of markers, one per entry of itemDataList, all sharing the
 * group's position, visibility and z-index. updatePosition moves existing markers or creates them,
 * and a null position removes them. attach rebuilds from the stored position. While markers exist,
 * the group is registered in the container's selectedMarkers.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker as AngleListener
import com.google.android.gms.maps.model.MarkerOptions as MarkerSettings
import app.map.BitmapIcon as PaymentViewModel
import app.map.MapGesture as MapItem
import app.map.MapTouchHandler as ApiClient

internal class MarkerGroupItem : MapItem() {

    /**
     * Markers currently on the map for this group; an empty list means none are shown.
     */
    private var overlayList: ArrayList<AngleListener> = ArrayList()
    /**
     * One marker is built per entry; when null, addItems creates nothing.
     */
    var itemDataList: List<PaymentViewModel>? = null

    override fun remove(container: ApiClient) {
        removeItems(container)
    }

    override fun updatePosition(container: ApiClient, latLng: LatLng?) {
        // Stored even when null, so a later attach knows to remove rather than add.
        position = latLng
        latLng ?: run {
            removeItems(container)
            return
        }
        // Existing markers are moved in place, so changes to itemDataList take effect only after
        // the markers are removed and re-added.
        if (!overlayList.isEmpty()) {
            for (overlay in overlayList) {
                overlay.setPosition(latLng)
            }
        } else {
            addItems(container, latLng)
        }
    }

    override fun applyEnabled(isEnabled: Boolean) {
        // Stored so markers created later start with the same visibility.
        enabled = isEnabled
        for (overlay in overlayList) {
            overlay.setVisible(isEnabled)
        }
    }

    override fun applyBearing(bearing: Int) {
        this.bearing = bearing
        for (overlay in overlayList) {
            // The bearing becomes each marker's z-index; e.g. bearing 3 gives zIndex 3f.
            overlay.setZIndex(bearing.toFloat())
        }
    }

    override fun attach(container: ApiClient) {
        position?.let {
            addItems(container, it)
        } ?: run {
            removeItems(container)
        }
    }

    private fun addItems(container: ApiClient, latLng: LatLng?) {
        // takeIf yields null when markers already exist, so a second set is never stacked on the
        // first.
        val list = itemDataList?.takeIf {
            overlayList.isEmpty()
        }
        list?.let { items ->
            val overlayItems = items.map { item ->
                with(MarkerSettings()) {
                    visible(enabled)
                    position(latLng ?: throw IllegalArgumentException("latlng cannot be null - a position is required."))
                    draggable(false)
                    icon(item.descriptor)
                    anchor(item.anchorU, item.anchorV)
                    // Qualified so the group's bearing (the markers' layer) is copied.
                    zIndex(this@MarkerGroupItem.bearing.toFloat())
                    this
                }
            }

            // Any null result of addMarker is dropped. The group is still registered even if the
            // list ends up empty.
            overlayList = overlayItems.mapNotNullTo(ArrayList()) { overlayItem ->
                container.map.addMarker(overlayItem)
            }.also {
                container.selectedMarkers.add(this)
            }
        }
    }

    private fun removeItems(container: ApiClient) {
        // Unregisters the group, removes every marker from the map and clears the list, which lets
        // addItems build a fresh set later.
        val markerItems = container.selectedMarkers
        overlayList.let { overlayList ->
            markerItems.remove(this)

            for (overlay in overlayList) {
                overlay.remove()
            }

            overlayList.clear()
        }
    }
}
