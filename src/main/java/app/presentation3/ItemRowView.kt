package app.presentation3

import android.view.View
import app.recycler.RecyclerViewHolder
import app.viewholder.TextColorStyler
import app.passenger.ui.RoundedLabelHolder
import app.widget.ImageDataWidget
import ui.rows.ItemRowState

/**
 * Binds the icon, date and amount child views of a transaction item row through their widget
 * wrappers.
 */
class ItemRowView(itemView: View) : RecyclerViewHolder(itemView), ItemRowState {
    @JvmField val icon: ImageDataWidget = ImageDataWidget(itemView, 2131362881)
    @JvmField val dateView: RoundedLabelHolder = RoundedLabelHolder(itemView, 2131362874, 6)
    @JvmField val amountView: TextColorStyler = TextColorStyler(itemView, 2131362873, 3)

}
