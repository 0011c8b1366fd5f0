/*
 * RecyclerView holder for an info row, pairing an image widget on the item icon with a text widget
 * on the item text.
 */
package app.view.binding

import app.widget.TextViewWidget
import app.widget.ImageDataWidget
import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder

class PairViewHolder(itemView: View) : RecyclerViewHolder(itemView), ShareResultEvent {
    val labelView = ImageDataWidget(itemView, R.id.info_item_icon, 0)
    val valueView = TextViewWidget(itemView, R.id.info_item_text, 0)
}
