/*
 * A header text widget that shows its button layout together with itself and otherwise sets it to
 * GONE, after the base class updates the text.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoHeaderView(activity: PassengerTripInfoActivity) : TextViewWidget(activity, R.id.header) {
    private val header: View = activity.findViewById(R.id.header_btn_layout)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        header.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
