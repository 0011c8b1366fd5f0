package app.passenger.ui

import android.view.View
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/** The live trip's status panel: its title, subtitle, action button and list of items. */
class TripStatusPanel(view: View) : ViewField(view) {
    @JvmField val titleView = TextViewWidget(view, R.id.trip_status_title)
    @JvmField val subtitleView = TextViewWidget(view, R.id.trip_status_subtitle)
    @JvmField val actionButton = TextValueView(view, R.id.trip_status_action)
    @JvmField val itemList = ViewField(view, R.id.trip_status_items)
}
