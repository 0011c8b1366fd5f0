/*
 * Holds a list row with a primary and a secondary label, each a TextViewWidget bound by id inside
 * the row view. The tip suggestion rows of the trip total screen use it.
 */
package app.passenger.ui

import android.view.View
import app.screens.SelectableHolder
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class TwoLabelViewHolder(itemView: View) : RecyclerViewHolder(itemView), SelectableHolder {
    val primaryLabel = TextViewWidget(itemView, R.id.two_label_view_holder_primary_label, 0)
    val secondaryLabel = TextViewWidget(itemView, R.id.two_label_view_holder_secondary_label, 0)
}
