/*
 * Base holder for the side-menu rows. It looks up the icon and title views once in each row's
 * view, so subclasses only add their own views.
 */
package app.viewholder

import android.view.View
import app.menu.MenuEntry
import app.platform.compat.IndicatorImageView
import app.recycler.RecyclerViewHolder
import app.widget.ImageDataWidget
import app.widget.TextViewWidget

abstract class BaseItemHolder(itemView: View) : RecyclerViewHolder(itemView), MenuEntry {
    val iconView: IndicatorImageView = itemView.requireViewById(2131362727)
    val iconBinder = ImageDataWidget(iconView)
    val itemBinder = ItemBinder(this)
    val titleView = TextViewWidget(itemView, 2131362728, 0)
}
