/*
 * Extends a map marker with an accuracy circle around its position. The circle exists only while
 * accuracy is above zero and a position is known; otherwise it is torn down. Position and accuracy
 * changes are forwarded to an existing circle unless the marker is frozen, while createCircle
 * builds one only when none exists. Each teardown notifies the circle through onStateChanged and
 * then clears the reference.
 */
package app.map

import app.map.AccuracyCircle as CallbackHolder
import app.map.AnimatedCircle as MessageWriter
import app.maps.listener.MapEventListener
import app.parcel.Preconditions
import com.google.android.gms.maps.model.CircleOptions as CircleSettings
import com.google.android.gms.maps.model.LatLng
import app.map.BitmapIcon as PaymentViewModel
import app.map.MapMarker as ConnectionSet
import app.map.MapTouchHandler as ApiClient

open class PolylineBase(imageData: PaymentViewModel, var fillColor: Int, var strokeColor: Int) : ConnectionSet(imageData) {

    /**
     * Constant false, so createCircle always takes the static-circle branch.
     */
    private val animated = false
    /**
     * Null whenever no circle is shown.
     */
    var accuracyCircle: MapEventListener? = null

    final override fun remove(set: ApiClient) {
        // The marker is removed by the superclass first, then the circle is discarded.
        super.remove(set)
        accuracyCircle?.let {
            it.onStateChanged(set, this);
            accuracyCircle = null
        }

    }

    final override fun updatePosition(set: ApiClient, aValue: LatLng?) {
        super.updatePosition(set, aValue)
        val aAccuracy = accuracy
        // Example: accuracy 0f or a null position removes the circle, while 12.5f at a known
        // position keeps or creates it.
        if (!(aAccuracy <= 0f) && aValue != null) {
            accuracyCircle?.let {
                // When frozen, an existing circle is not moved, but a missing circle is still
                // created.
                if (!frozen)
                    it.onLocationChanged(aValue)
            } ?: run {
                createCircle(set, aValue, aAccuracy)
            }
        } else
            accuracyCircle?.let {
                it.onStateChanged(set, this);
                accuracyCircle = null
            }
    }

    final override fun updateAccuracy(set: ApiClient, aAccuracy: Float) {
        // Accuracy is stored first, so a later updatePosition or attach can build the circle once
        // a position arrives.
        accuracy = aAccuracy
        val latLng = position
        if (!(aAccuracy <= 0f) && latLng != null) {
            accuracyCircle?.let {
                if (!frozen)
                    // The new accuracy is handed to the existing circle through onBearingChanged.
                    it.onBearingChanged(aAccuracy)
            } ?: run {
                createCircle(set, latLng, aAccuracy)
            }
        } else
            accuracyCircle?.let {
                it.onStateChanged(set, this);
                accuracyCircle = null
            }
    }

    override fun attach(set: ApiClient) {
        super.attach(set)
        val latLng = position
        val aAccuracy = accuracy
        // Rebuilding is safe when a circle already exists, since createCircle then leaves it as
        // is.
        if (aAccuracy > 0f && latLng != null) {
            createCircle(set, latLng, aAccuracy)
        } else
            accuracyCircle?.let {
                it.onStateChanged(set, this);
                accuracyCircle = null
            }
    }

    private fun createCircle(set: ApiClient, aLatLng: LatLng, aAccuracy: Float) {
        // Only acts when no circle exists, so repeated calls never stack circles.
        accuracyCircle ?: run {
            accuracyCircle = if (animated) {
                MessageWriter(set, this, enabled, aLatLng, aAccuracy, fillColor, strokeColor)
            } else {
                val callbackHolder = CallbackHolder()
                val options = CircleSettings().apply {
                    visible(enabled)
                    Preconditions.checkNotNull(aLatLng, "center must not be null.")
                    center(aLatLng)
                    // The circle's radius in metres equals the accuracy; e.g. 25f gives 25.0.
                    radius(aAccuracy.toDouble())
                    fillColor(this@PolylineBase.fillColor)
                    strokeColor(this@PolylineBase.strokeColor)
                    strokeWidth(1.0f)
                }
                val id = set.map.addCircle(options)
                // The marker is registered in the container's circleItems as its circle is added.
                set.circleItems.add(this)
                // The created Circle is wrapped in a CallbackHolder, which becomes the stored
                // accuracyCircle.
                callbackHolder.delegate = id
                callbackHolder
            }
        }
    }
}
