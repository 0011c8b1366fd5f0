/*
 * A trip-info field button whose visibility also shows or hides the second button, using GONE so
 * it frees its space. It also sets whether the first button's container accepts clicks.
 */
package app.passenger.ui

import android.view.View
import app.widget.ViewField
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoActionView(activity: PassengerTripInfoActivity) : ViewField(activity, R.id.first_field_btn) {
    private val primaryView: View = activity.findViewById(R.id.first_field_btn_container)!!
    private val secondaryView: View = activity.findViewById(R.id.second_field_btn)!!

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        secondaryView.visibility = if (visible) View.VISIBLE else View.GONE
        // When the field is hidden its container stops taking clicks, so no click reaches a button
        // that cannot be seen.
        primaryView.isClickable = visible
    }
}
