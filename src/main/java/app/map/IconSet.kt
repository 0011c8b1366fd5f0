package app.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * One map point drawn as several markers at the same position, one per icon: a waypoint's icon
 * and the label rendered under it. [labels] holds the markers on the map.
 */
class IconSet : MapGesture() {

    var labels: MutableList<Marker> = mutableListOf()

    /** New icons replace those of the markers already shown, in order. */
    var icons: MutableList<BitmapIcon> = mutableListOf()
        set(value) {
            field = value
            labels.forEachIndexed { index, marker ->
                value.getOrNull(index)?.let {
                    marker.setIcon(it.descriptor)
                    marker.setAnchor(it.anchorU, it.anchorV)
                }
            }
        }

    override fun remove(controller: MapTouchHandler) {
        for (marker in labels) {
            controller.markers.remove(marker)
            marker.remove()
        }
        labels.clear()
    }

    override fun attach(controller: MapTouchHandler) {
        val at = position
        if (at != null) addMarkers(controller, at) else remove(controller)
    }

    /** A null position removes the markers; otherwise they move there, or are added. */
    override fun updatePosition(controller: MapTouchHandler, position: LatLng?) {
        this.position = position
        if (position == null) {
            remove(controller)
            return
        }
        if (labels.isEmpty()) {
            addMarkers(controller, position)
        } else if (!isDragging) {
            for (marker in labels) marker.position = position
        }
    }

    override fun applyEnabled(enabled: Boolean) {
        this.enabled = enabled
        for (marker in labels) marker.isVisible = enabled
    }

    override fun applyBearing(bearing: Int) {
        this.duration = bearing
        for (marker in labels) marker.zIndex = bearing.toFloat()
    }

    // Markers are added once; while some are shown nothing is added.
    private fun addMarkers(controller: MapTouchHandler, at: LatLng) {
        if (labels.isNotEmpty()) return
        for (icon in icons) {
            val options = MarkerOptions()
                .position(at)
                .icon(icon.descriptor)
                .anchor(icon.anchorU, icon.anchorV)
                .visible(enabled)
                .zIndex(duration.toFloat())
            val marker = controller.map.addMarker(options) ?: continue
            controller.markers[marker] = this
            labels.add(marker)
        }
    }
}
