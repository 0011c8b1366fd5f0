package app.passenger.ui

import android.view.View
import app.widget.TextValueView
import com.lanviren.taxi.design.customviews.DetailsButton
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import ui.contract.TextTaskView

/**
 * A part of the order summary: around the cover over the map the activity already holds, the
 * presenter only shows or hides it; looked up in the activity, it is the stops row (a
 * DetailsButton): its main text is the value, the details line the text given to [showText].
 */
class Envelope(activity: PassengerOrderSummaryActivity, view: View) : TextValueView(view), TextTaskView {
    constructor(activity: PassengerOrderSummaryActivity) :
        this(activity, activity.findViewById<View>(R.id.activity_order_summary_stops)!!)

    override fun showText(id: String?) {
        (view as DetailsButton).setDetailsText(id)
    }

    override fun setText(text: String?) {
        (view as DetailsButton).setMainText(text)
    }
}
