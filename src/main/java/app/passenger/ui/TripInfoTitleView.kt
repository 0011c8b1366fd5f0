/*
 * A title widget that also toggles its button layout, VISIBLE or GONE, right after the base class
 * handles its own visibility.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoTitleView(activity: PassengerTripInfoActivity) : TextViewWidget(activity, R.id.title) {
    private val title: View = activity.findViewById(R.id.title_btn_layout)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
