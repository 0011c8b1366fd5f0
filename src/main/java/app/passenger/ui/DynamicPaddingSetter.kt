/*
 * Sets padding for either the confirm-order or the trip screen when given a PaddingSetter. Each
 * constructor fixes id and activity, and the two are told apart by their parameter order. On
 * confirm-order the padding is queued for the map loader container, and then the map container is
 * padded with 0. On trip the padding goes straight to the top toolbar.
 */
package app.passenger.ui

import android.view.View
import app.map.PaddingSetter
import app.presentation3.ControllerActivity
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity
import com.lanviren.taxi.passenger.view.PassengerTripActivity

class DynamicPaddingSetter : (PaddingSetter) -> Unit {
    /**
     * 0 for confirm-order and 1 for trip, set only by which constructor ran.
     */
    private val id: Int
    private val activity: ControllerActivity
    private val padding: Int

    constructor(padding: Int, activity: PassengerConfirmOrderActivity) : super() {
        this.id = 0
        this.padding = padding
        this.activity = activity
    }

    constructor(activity: PassengerTripActivity, padding: Int) : super() {
        this.id = 1
        this.activity = activity
        this.padding = padding
    }

    override fun invoke(paddingSetter: PaddingSetter) {
        when (id) {
            0 -> {
                // This cast holds because id 0 is set only by the constructor that takes a
                // PassengerConfirmOrderActivity.
                val confirmOrderActivity = activity as PassengerConfirmOrderActivity
                // the map loader container gets the padding once it can be looked up
                paddingSetter.paddingSetters.add(ConfirmOrderViewSupplier(10, confirmOrderActivity) to padding)
                paddingSetter.applyPadding(confirmOrderActivity.findViewById<View>(R.id.map_container)!!, 0)
            }
            else -> {
                val tripActivity = activity as PassengerTripActivity
                paddingSetter.applyPadding(tripActivity.findViewById<View>(R.id.top_toolbar)!!,  padding)
            }
        }
    }
}
