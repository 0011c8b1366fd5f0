/*
 * Applies a PaddingSetter's inset to parts of the passenger main screen; kind picks which parts.
 */
package app.passenger.ui

import app.map.PaddingSetter
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerMainActivity

class PaddingApplier(
    val activity: PassengerMainActivity,
    val inset: Int,
    val kind: Int
) : (Any?) -> Any {

    /**
     * The argument is cast to PaddingSetter and throws if it is anything else; the result is
     * always Unit.
     */
    override fun invoke(p1: Any?) {
        val setter = p1 as PaddingSetter
        when (kind) {
            0 -> {
                // The !! throws if the activity has no gridItemLayoutButtons view.
                setter.applyTo(activity.findViewById(R.id.gridItemLayoutButtons)!!,
                               inset)
            }
            else -> {
                val list = activity.itemsList.value
                // The list gets a zero inset while its panel takes the full inset.
                setter.applyInsetTo(list, 0)
                setter.applyInsetTo(activity.itemsPanel.value, inset)
            }
        }
    }

}
