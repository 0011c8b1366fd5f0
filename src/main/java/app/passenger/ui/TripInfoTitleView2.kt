/*
 * Extends the trip preview title widget so that showing or hiding it also shows or hides the
 * dynamic title view. The dynamic title uses GONE when hidden, so it gives up its layout space.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity
import com.lanviren.taxi.passenger.R

class TripInfoTitleView2(
    activity: PassengerTripInfoActivity
) : TextViewWidget(activity, R.id.passenger_trip_preview_title) {
    val title: View = activity.findViewById(R.id.passenger_trip_preview_title_dynamic)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        title.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
