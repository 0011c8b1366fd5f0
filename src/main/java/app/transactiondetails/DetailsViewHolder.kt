/*
 * Row holder for a transaction details item, binding the cost and status text views by id once at
 * construction.
 */
package app.transactiondetails

import android.view.View
import app.widget.TextViewWidget
import app.cards.ListItem
import com.lanviren.taxi.android.R
import app.recycler.RecyclerViewHolder

class DetailsViewHolder(itemView: View) : RecyclerViewHolder(itemView),
    ListItem {

    val amountView = TextViewWidget(itemView, R.id.item_cost)
    val statusView = TextViewWidget(itemView, R.id.item_status)
}
