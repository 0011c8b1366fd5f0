package app.presentation3

import android.view.View
import app.recycler.RecyclerViewHolder
import app.viewholder.TextColorStyler
import app.passenger.ui.RoundedLabelHolder
import app.widget.ImageDataWidget
import ui.rows.ItemRowState

/**
 * Binds the header, detail and footer child views of a transaction item row through their widget
 * wrappers.
 */
class ItemRowView(itemView: View) : RecyclerViewHolder(itemView), ItemRowState {
    override val headerView: ImageDataWidget = ImageDataWidget(itemView, 2131362881)
    override val detailView: RoundedLabelHolder = RoundedLabelHolder(itemView, 2131362874, 6)
    override val footerView: TextColorStyler = TextColorStyler(itemView, 2131362873, 3)

}
