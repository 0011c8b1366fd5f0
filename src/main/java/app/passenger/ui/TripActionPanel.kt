package app.passenger.ui

import android.view.View
import app.widget.TextValueView
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/** The live trip's action panel and its button. */
class TripActionPanel(view: View) : ViewField(view) {
    @JvmField val buttonView = TextValueView(view, R.id.trip_action_button)
}
