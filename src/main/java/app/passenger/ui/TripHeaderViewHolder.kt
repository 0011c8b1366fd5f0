/*
 * Holds one trip header row. The rounded background is set as soon as the holder is built. Its
 * trip phase view is driven by a kind 0 StatusViewHolder, and its enabled state is read from its
 * DefaultToggle.
 */
package app.passenger.ui

import android.view.View
import app.grid.DefaultToggle
import app.grid.Toggleable
import app.ui.flow.SelectionHolder
import app.util2.CommonUtils
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class TripHeaderViewHolder(itemView: View) : RecyclerViewHolder(itemView), SelectionHolder, Toggleable {
    val selection = DefaultToggle()

    init {
        itemView.background = CommonUtils.createRoundedBackground(itemView.context)
    }

    val statusHolder = StatusViewHolder(itemView)
    val divider = TextViewWidget(itemView, R.id.trip_phase_count_down_divider, 0)

    override fun isEnabled(): Boolean = selection.enabled
}
