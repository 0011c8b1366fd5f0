/*
 * Runs once the map is ready. It stores the map in the fragment, caps zoom on one platform level
 * and applies the loaded style in night mode. Padding setup runs immediately when the map view
 * already has a size, otherwise after a later layout.
 */
package app.map

import android.content.res.Configuration
import android.os.Build
import android.view.View
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import app.login.verification.ScheduledAction
import app.filter.PredicateFactory
import app.photo.ConditionalLayoutListener
import app.polyline.MapStyle
import com.google.android.gms.maps.GoogleMap as ItemStore

class MapViewReadyCallback(private val mapFragment: MapPaddedFragment, private val mapView: View): MapReadyCallback {
    override fun onMapReady(itemStore: ItemStore) {
        // Only API level 22 gets the maximum zoom of 16.
        if (Build.VERSION.SDK_INT == 22) {
            itemStore.setMaxZoomPreference(16.0f)
        }
        mapFragment.map = itemStore

        mapFragment.requireContext().let {
            // Masking uiMode isolates the night bits, so the style follows the current
            // configuration's night setting.
            if (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                == Configuration.UI_MODE_NIGHT_YES) {
                itemStore.setMapStyle(MapStyle.load(it))
            }
        }


        // A view with zero height or width has no usable size, so padding waits for a global
        // layout listener. A view that is already sized calls onResumeMap directly.
        if (mapView.height == 0 || mapView.width == 0) {
            val setPadding = ScheduledAction(mapFragment, 26)
            mapView.viewTreeObserver.addOnGlobalLayoutListener(
                ConditionalLayoutListener(
                    PredicateFactory(23),
                    mapView,
                    setPadding
                )
            )
        } else mapFragment.onResumeMap()
    }
}
