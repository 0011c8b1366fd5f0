/*
 * A subtitle widget whose button layout follows its visibility: VISIBLE when shown and GONE when
 * hidden, applied after the base update.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoSubtitleView(activity: PassengerTripInfoActivity) : TextViewWidget(activity, R.id.subtitle1) {
    private val title: View = activity.findViewById(R.id.subtitle1_btn_layout)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
