/*
 * A recycler row holder whose binding wraps a text view found by id inside the row.
 */
package app.passenger.ui

import android.view.View
import app.recycler.RecyclerViewHolder
import app.view.ViewContainer
import app.widget.TextViewWidget

class ItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), ViewContainer {
    val binding = TextViewWidget(itemView, 2131361963, 0)
}
