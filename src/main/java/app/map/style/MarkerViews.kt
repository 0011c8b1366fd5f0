/*
 * Inflates the waypoint marker layout without a parent and keeps its root and three child views,
 * so callers can set text and colours and then measure and draw the root into a bitmap.
 */
package app.map.style

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lanviren.taxi.passenger.R

class MarkerViews(context: Context) {
    val root: ViewGroup
    val icon: AppCompatImageView
    val title: TextView
    val subtitle: TextView

    init {
        val inflater = LayoutInflater.from(context)
        root = inflater.inflate(R.layout.map_waypoint_marker, null) as ViewGroup
        icon = root.findViewById(R.id.waypointMarkerIcon)!!
        title = root.findViewById(R.id.waypointMarkerTitle)!!
        subtitle = root.findViewById(R.id.waypointMarkerSubtitle)!!
    }
}
