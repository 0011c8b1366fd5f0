package app.map

import app.maps.listener.MapEventListener
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng

/**
 * An accuracy circle drawn without animation (PolylineBase's plain variant): delegate holds the
 * map's Circle once it is drawn, and each change is applied to it at once. The circle's marker is
 * registered in the map's circleItems by PolylineBase.
 */
class AccuracyCircle : MapEventListener {
    @JvmField
    var delegate: Any? = null

    /** Releases the circle: it leaves the map and its marker leaves circleItems. */
    override fun onStateChanged(map: MapTouchHandler, cause: MapGesture) {
        map.circleItems.remove(cause)
        (delegate as Circle).remove()
    }

    /** The new accuracy radius. */
    override fun onBearingChanged(bearing: Float) {
        (delegate as Circle).radius = bearing.toDouble()
    }

    /** The fill and stroke colours. */
    override fun onSizeChanged(w: Int, h: Int) {
        val circle = delegate as Circle
        circle.fillColor = w
        circle.strokeColor = h
    }

    /** The new center. */
    override fun onLocationChanged(location: LatLng) {
        (delegate as Circle).center = location
    }
}
