package app.passenger.ui

import android.view.View
import app.widget.TextValueView
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity

/**
 * Holder of the order summary's cover over the map: the presenter shows or hides it and may put a
 * text on it. Built either around the cover view the activity already holds, or by looking the
 * cover up in the activity.
 */
class Envelope(activity: PassengerOrderSummaryActivity, view: View) : TextValueView(view) {
    constructor(activity: PassengerOrderSummaryActivity) :
        this(activity, activity.findViewById<View>(R.id.onMapCoverView)!!)
}
