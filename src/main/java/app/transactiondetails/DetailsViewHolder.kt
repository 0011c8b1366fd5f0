package app.transactiondetails

import android.view.View
import app.widget.TextViewWidget
import items.ListItem
import app.recycler.RecyclerViewHolder

/**
 * Holds the amount and status text of one transaction details row.
 */
class DetailsViewHolder(itemView: View) : RecyclerViewHolder(itemView),
    ListItem {

    val amountView = TextViewWidget(itemView, R.id.item_cost, 0)
    val statusView = TextViewWidget(itemView, R.id.item_status, 0)
}
