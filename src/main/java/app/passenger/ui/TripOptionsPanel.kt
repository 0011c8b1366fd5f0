package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/** The live trip's options panel: its title and the box the option is picked in. */
class TripOptionsPanel(view: View) : ViewField(view) {
    @JvmField val selectionBox = ViewField(view, R.id.trip_options_selection)
    @JvmField val titleView = TextViewWidget(view, R.id.trip_options_title)
}
