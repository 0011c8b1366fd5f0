/*
 * Returns the view or wrapper for one slot of the confirm-order screen, picked by the id fixed at
 * construction. Ids 0 to 14 each name a view. Any other id falls through to the fare estimate
 * widget. Most ids construct a new wrapper on every call, so callers should keep the result
 * instead of calling again.
 */
package app.passenger.ui

import android.view.View
import android.widget.TextView
import app.ui.picker.BasePickerDialog
import app.ui.picker.PinStateView
import app.widget.DetailsButtonView
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarBackButton as ToolbarButtonPair
import app.widget.ToolbarLeftButton
import app.widget.ViewField
import app.map.BaseMapFragment
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity

class ConfirmOrderViewSupplier(private val id: Int, private val activity: PassengerConfirmOrderActivity) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            // The pick-up and destination labels are centred after creation, and the cast assumes
            // the holder's view is a TextView.
            0 -> ActivityLabelHolder(activity, R.id.pick_up).also { (it.view as TextView).textAlignment = View.TEXT_ALIGNMENT_CENTER }
            1 -> ActivityStringHolder(activity, R.id.destination).also { (it.view as TextView).textAlignment = View.TEXT_ALIGNMENT_CENTER }
            2 -> TextValueView(activity, R.id.no_of_passengers)
            3 -> TextViewWidget(activity, R.id.order_type)
            4 -> ViewField(activity, R.id.pick_up_date)
            5 -> BasePickerDialog(activity, R.id.edit_pick_up_date_dialog)
            6 -> ActivityContentHolder(activity, R.id.edit_passenger_number_dialog)
            7 -> DetailsButtonView(activity, R.id.order_note)
            8 -> TextValueView(activity, R.id.offered_fare)
            9 -> PinStateView(activity, R.id.pin_state)
            // Returns the bare View rather than a wrapper. DynamicPaddingSetter uses id 10 to
            // register padding for this container.
            10 -> activity.findViewById<View>(R.id.map_loader_container)
            // The cast throws if no fragment with this id is attached or if it is not a
            // BaseMapFragment.
            11 -> activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapFragment
            12 -> TextViewWidget(activity, R.id.panic_bttn_text)
            13 -> TextViewWidget(activity, R.id.panic_bttn_icon)
            // The voucher button and the activity's back button are combined in one object.
            14 -> ToolbarButtonPair(ToolbarLeftButton(activity, R.id.order_voucher_view), activity.backButton())
            else -> TextViewWidget(activity, R.id.fare_estimate)
        }
    }
}
