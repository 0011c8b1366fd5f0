package app.map

import android.animation.ValueAnimator
import app.maps.listener.MapEventListener
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

/**
 * An accuracy circle whose center and radius glide to each new value instead of jumping
 * (PolylineBase's animated variant). It is drawn on creation and registered in the map's
 * circleItems under its marker.
 */
class AnimatedCircle(
    map: MapTouchHandler,
    private val owner: MapGesture,
    visible: Boolean,
    center: LatLng,
    radius: Float,
    fillColor: Int,
    strokeColor: Int
) : MapEventListener {

    private val circle: Circle = map.map.addCircle(
        CircleOptions()
            .visible(visible)
            .center(center)
            .radius(radius.toDouble())
            .fillColor(fillColor)
            .strokeColor(strokeColor)
            .strokeWidth(1.0f)
    )
    private var centerAnimator: ValueAnimator? = null
    private var radiusAnimator: ValueAnimator? = null

    init {
        map.circleItems.add(owner)
    }

    /** Releases the circle: the animations stop and the circle leaves the map. */
    override fun onStateChanged(map: MapTouchHandler, cause: MapGesture) {
        map.circleItems.remove(cause)
        centerAnimator?.cancel()
        radiusAnimator?.cancel()
        circle.remove()
    }

    /** The new accuracy radius. */
    override fun onBearingChanged(bearing: Float) {
        radiusAnimator?.cancel()
        val from = circle.radius
        val to = bearing.toDouble()
        radiusAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            addUpdateListener { circle.radius = from + (to - from) * it.animatedFraction }
            start()
        }
    }

    /** The fill and stroke colours. */
    override fun onSizeChanged(w: Int, h: Int) {
        circle.fillColor = w
        circle.strokeColor = h
    }

    /** The new center. */
    override fun onLocationChanged(location: LatLng) {
        centerAnimator?.cancel()
        val from = circle.center
        centerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            addUpdateListener {
                val f = it.animatedFraction.toDouble()
                circle.center = LatLng(
                    from.latitude + (location.latitude - from.latitude) * f,
                    from.longitude + (location.longitude - from.longitude) * f
                )
            }
            start()
        }
    }

    companion object {
        private const val DURATION_MS = 300L
    }
}
