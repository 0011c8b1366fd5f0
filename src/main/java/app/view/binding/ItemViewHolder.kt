/*
 * Row holder with a picture, a title text and an action text, each looked up inside the row view.
 * The title is styled through TextStyleViewHolder with style type 0.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder
import app.feed.ListBinder
import app.widget.ImageDataWidget
import app.widget.TextViewWidget

class ItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), ListBinder {
    val titleView = ImageDataWidget(itemView, R.id.region_picture, 0)
    val styleView = TextStyleViewHolder(itemView, R.id.title_text, 0)
    val actionView = TextViewWidget(itemView, R.id.refer_clients, 0)
}
