/*
 * Builds one object for PassengerDefaultTipActivity, chosen by kind. Kind 0 gives a TextValueView
 * on a fixed view id. Kind 1 gives a list config that turns the RecyclerView in dialogView into a
 * horizontal list. Any other kind gives the tip suggestions RecyclerView. Kinds 0 and 1 create new
 * objects on every invoke, so a caller that needs one instance must keep the result.
 */
package app.passenger.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.LayoutConfig
import app.holders.LayoutViewHolderFactory
import app.datastore.ViewHolderCreator
import app.widget.TextValueView
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity
import com.lanviren.taxi.passenger.R

class DefaultTipFactory(
    val activity: PassengerDefaultTipActivity,
    val kind: Int
) : () -> Any {
    /**
     * Every kind other than 0 and 1 looks up the suggestions list, and the !! throws if the
     * activity's layout has no view with that id.
     */
    override fun invoke(): Any = when (kind) {
        0 -> TextValueView(activity, 2131362076)
        1 -> {
            // Assumes dialogView already holds a RecyclerView; any other value throws
            // ClassCastException.
            val recyclerView = activity.dialogView.value as RecyclerView
            val creator = ViewHolderCreator(activity, 6)
            val factory = LayoutViewHolderFactory(2131558703, 0, creator as (android.view.View) -> RecyclerView.ViewHolder)
            // Horizontal, not reversed
            val manager = LinearLayoutManager(activity, 0, false)
            val resources = activity.resources
            val spacing = LayoutConfig(resources, 2131166051, R.dimen.passenger_rate_trip_done_button_factor)
            DocumentsAdapterConfig(recyclerView, factory, manager, true, spacing)
        }
        else -> activity.findViewById<RecyclerView>(R.id.passenger_default_tip_suggestions)!!
    }
}
