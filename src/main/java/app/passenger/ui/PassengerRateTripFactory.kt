/*
 * Maps an integer kind to a new widget for PassengerRateTripActivity. Kinds 0 to 10, apart from 3,
 * each wrap one view id in a widget class. Kind 3 builds the animated RateTripFooter, and kind 11
 * pairs popup item 1 with the activity's back button. Every other kind falls back to a
 * TextValueView on the trip-states done view. The kind numbers are fixed only by the when below,
 * so callers and this table must agree.
 */
package app.passenger.ui

import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ImageDataWidget
import app.widget.ToolbarLeftButton
import app.widget.ToolbarBackButton
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity
import com.lanviren.taxi.passenger.R

class PassengerRateTripFactory(
    val activity: PassengerRateTripActivity,
    val kind: Int
) : () -> Any {
    override fun invoke() = when (kind) {
        0 -> TextFieldWidget(activity, R.id.passenger_rate_trip_comment_field)
        1 -> TextValueView(activity, R.id.passenger_rate_trip_done_button)
        2 -> TextViewWidget(activity, R.id.passenger_rate_trip_driver_name)
        3 -> RateTripFooter(activity)
        4 -> ImageDataWidget(activity, R.id.passenger_rate_trip_footer_picture)
        5 -> TextViewWidget(activity, R.id.popup_label)
        6 -> ToolbarLeftButton(activity, R.id.htc_popup_item_1_icon)
        7 -> ToolbarLeftButton(activity, R.id.htc_popup_item_2)
        8 -> ToolbarLeftButton(activity, R.id.htc_popup_item_2_icon)
        9 -> ToolbarLeftButton(activity, R.id.htc_popup_item_3)
        10 -> ToolbarLeftButton(activity, R.id.htc_popup_item_3_icon)
        11 -> {
            val item = ToolbarLeftButton(activity, R.id.htc_popup_item_1)
            ToolbarBackButton(item, activity.backButton())
        }
        else -> TextValueView(activity, R.id.passenger_trip_states_done)
    }
}
