package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import app.recycler.RecyclerViewHolder
import trips.SingleItemView

/**
 * Holder for a row with one text label.
 */
class SingleItemViewHolder(itemView: View) : RecyclerViewHolder(itemView),
    SingleItemView {

    val label = TextViewWidget(itemView, 2131362987, 0)
}
