/*
 * A callback whose behavior is set by id. With id 0 the argument is a number and becomes the
 * scroll view's top padding, while the other three sides are kept. With any other id the argument
 * is a PaddingSetter whose dynamic padding is applied to the map container with 0.
 */
package app.passenger.ui

import android.view.View
import app.map.PaddingSetter
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity

class ConfirmOrderPaddingSetter(private val id: Int, private val activity: PassengerConfirmOrderActivity) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (id) {
            0 -> {
                val v = activity.findViewById<View>(R.id.main_scrollview)
                // the argument is the new top padding
                v!!.setPadding(v.paddingLeft, (arg as Number).toInt(), v.paddingRight, v.paddingBottom)
            }
            else -> {
                // This cast throws if the argument is not a PaddingSetter, and the non-null assert
                // below throws if the map container is missing from the layout.
                val paddingSetter = arg as PaddingSetter
                val mapLoaderContainer = activity.findViewById<View>(R.id.map_container)
                paddingSetter.applyDynamicPadding(mapLoaderContainer!!, 0)
            }
        }
    }
}
