/*
 * RecyclerView holder for a link row, exposing a text widget bound to the row's title view.
 */
package app.view.binding

import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder

class ItemViewHolder2(itemView: View) : RecyclerViewHolder(itemView), ShareLinkEvent {
    val titleView = TextViewWidget(itemView, R.id.link_item_title, 0)
}
