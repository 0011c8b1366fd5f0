package app.polyline

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions
import com.lanviren.taxi.passenger.R

/** The map's night style, read from its raw JSON resource. */
object MapStyle {
    @JvmStatic
    fun load(context: Context): MapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_night)
}
