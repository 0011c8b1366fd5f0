/*
 * Applies a fixed padding on the order summary screen, chosen by id. Id 0 pads the action-bar
 * spacer through applyPadding. Any other id pads the whole summary layout through
 * applyDynamicPadding. Both lookups are asserted non-null.
 */
package app.passenger.ui

import android.view.View
import app.map.PaddingSetter
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity

class OrderSummaryPaddingSetter(
    private val activity: PassengerOrderSummaryActivity,
    private val padding: Int,
    private val id: Int
) : (PaddingSetter) -> Unit {
    override fun invoke(paddingSetter: PaddingSetter) {
        when (id) {
            0 -> {
                paddingSetter.applyPadding(activity.findViewById<View>(R.id.action_bar_padding_view)!!, padding)
            }
            else -> {
                paddingSetter.applyDynamicPadding(activity.findViewById<View>(R.id.passenger_order_summary_layout)!!, padding)
            }
        }
    }
}
