/*
 * Base map fragment that defers work until the map is ready and hands gesture creation to a style
 * delegate that the subclass builds. whenReady runs a callback at once or parks it in
 * pendingCallback, and onResumeMap later runs and clears it. The top map padding follows a toolbar
 * dimension once the view exists.
 */
package app.presentation3

import android.os.Bundle
import android.view.View
import app.map.BaseMapFragment
import app.map.MapGesture
import app.map.MapGestureFactory
import app.maps.marker.SelectionListener
import app.map.style.MapPointStyles
import keys.KeyProvider as ClientHolder
import app.theme.MapStyles
import java.util.function.Consumer

abstract class BaseScreenFragment : BaseMapFragment(), MapGestureFactory,
    MapStyles {
    /**
     * Built on the first createGesture call, so createDelegate runs at most once.
     */
    val delegate: Lazy<MapPointStyles> = lazy { createDelegate() }
    var pendingCallback: Consumer<in BaseScreenFragment>? = null
    var toolbarHeight: Int? = null

    abstract fun createDelegate(): MapPointStyles

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.toolbarHeight = resources.getDimensionPixelSize(2131166049)
    }

    override fun getMapTopPadding(): Int {
        // Before onViewCreated the height is null and the base padding applies.
        return this.toolbarHeight ?: super.getMapTopPadding()
    }

    override fun onResumeMap() {
        super.onResumeMap()
        val callback = this.pendingCallback
        if (callback != null) {
            if (this.map != null && this.mapView != null) {
                callback.accept(this)
                // Cleared only after running, so a resume without a map keeps the callback for the
                // next one.
                this.pendingCallback = null
            }
        }
    }

    override fun createGesture(style: String, mode: MapGesture?, audioPlayer: ClientHolder?): MapGesture? {
        val value = this.delegate.value
        return value.createGesture(style, mode, audioPlayer)
    }

    // Runs the callback now if the map is ready, otherwise once it resumes
    fun whenReady(callback: SelectionListener) {
        if (this.map != null && this.mapView != null) {
            callback.accept(this)
        } else {
            // Only one callback waits: a second call before the map is ready replaces the first.
            this.pendingCallback = callback
        }
    }
}
