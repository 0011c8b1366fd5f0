/*
 * Expandable fare row holder that only binds its two text labels. Each label is a TextViewWidget
 * found by view id when the holder is created.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import app.fare.ExpandableItem
import app.recycler.RecyclerViewHolder

class PairViewHolder(
    itemView: View
) : RecyclerViewHolder(itemView),
    ExpandableItem {

    val leadingLabel: TextViewWidget = TextViewWidget(
        itemView,
        2131362172,
        0
    )
    val trailingLabel = TextViewWidget(
        itemView,
        2131362173,
        0
    )
}
