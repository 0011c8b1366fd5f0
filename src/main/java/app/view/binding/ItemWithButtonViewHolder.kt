/*
 * Row holder with a title, a subtitle and a loading button binder, all found inside the given row
 * view.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder
import app.presentation.ButtonItemBindable
import app.widget.TextViewWidget

class ItemWithButtonViewHolder(itemView: View) : RecyclerViewHolder(itemView), ButtonItemBindable {
    val titleView = TextViewWidget(itemView, R.id.item_title, 0)
    val subtitleView = TextViewWidget(itemView, R.id.additional_text, 0)
    val buttonBinder = LoadingButtonBinder(itemView)
}
