package app.map

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/**
 * A marker with an accuracy circle around it in the fill and stroke colours. The circle shows
 * while the accuracy is above zero and a position is known.
 */
open class TintedMarker(icon: BitmapIcon, var fillColor: Int, var strokeColor: Int) : MapMarker(icon) {

    /** Draws the accuracy circle while there is one on the map. */
    var renderer: CircleRenderer? = null

    override fun remove(controller: MapTouchHandler) {
        super.remove(controller)
        releaseCircle()
    }

    override fun attach(controller: MapTouchHandler) {
        super.attach(controller)
        updateCircle(controller)
    }

    override fun updatePosition(controller: MapTouchHandler, position: LatLng?) {
        super.updatePosition(controller, position)
        updateCircle(controller)
    }

    override fun updateAccuracy(controller: MapTouchHandler, accuracy: Float) {
        super.updateAccuracy(controller, accuracy)
        updateCircle(controller)
    }

    private fun updateCircle(controller: MapTouchHandler) {
        val center = position
        val radius = accuracy
        if (radius <= 0f || center == null) {
            releaseCircle()
            return
        }
        val current = renderer
        if (current == null) {
            val options = CircleOptions()
                .center(center)
                .radius(radius.toDouble())
                .fillColor(fillColor)
                .strokeColor(strokeColor)
                .strokeWidth(1.0f)
                .visible(enabled)
            renderer = CircleRenderer(controller.map.addCircle(options))
        } else if (!frozen) {
            // While the marker is dragged the circle keeps its old place.
            current.moveTo(center, radius)
        }
    }

    private fun releaseCircle() {
        renderer?.remove()
        renderer = null
    }

    /** The accuracy circle of a [TintedMarker] on the map. */
    class CircleRenderer(private val circle: Circle) {

        fun updateColors(fillColor: Int, strokeColor: Int) {
            circle.fillColor = fillColor
            circle.strokeColor = strokeColor
        }

        fun moveTo(center: LatLng, radius: Float) {
            circle.center = center
            circle.radius = radius.toDouble()
        }

        fun remove() {
            circle.remove()
        }
    }
}
