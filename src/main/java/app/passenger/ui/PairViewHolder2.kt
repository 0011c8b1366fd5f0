package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import app.fare.ExpandableItem
import app.recycler.RecyclerViewHolder
import com.lanviren.taxi.passenger.R

/**
 * Holder for a section header row of the fares list: a title on the left and a second label on
 * the right. It is a group row, so no divider is drawn next to it.
 */
class PairViewHolder2(
    itemView: View
) : RecyclerViewHolder(itemView),
    ExpandableItem {

    val leftView = TextViewWidget(itemView, R.id.tv_pair_left, 0)
    val rightView = TextViewWidget(itemView, R.id.tv_pair_right, 0)
}
