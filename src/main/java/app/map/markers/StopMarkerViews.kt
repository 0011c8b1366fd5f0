package app.map.markers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lanviren.taxi.passenger.R

/**
 * Inflates the stop label layout once so the same views render every stop marker's label.
 */
class StopMarkerViews(context: Context) {
    val root: ViewGroup = LayoutInflater.from(context).inflate(R.layout.map_stop_marker, null) as ViewGroup
    val title: TextView = root.findViewById(R.id.stopMarkerTitle)!!
}
