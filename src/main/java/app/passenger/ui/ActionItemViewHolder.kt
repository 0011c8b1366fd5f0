/*
 * Row holder for an action item that gives the row a rounded background and binds two text labels
 * by view id.
 */
package app.passenger.ui

import android.view.View
import app.favourites.FavouriteItem
import app.recycler.RecyclerViewHolder
import app.util2.CommonUtils
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class ActionItemViewHolder(itemView:View): RecyclerViewHolder(itemView), FavouriteItem {

	/**
	 * Initializers and init blocks run in source order, so the background is set before either
	 * label widget is created.
	 */
	init {
		itemView.background = CommonUtils.createRoundedBackground(itemView.context)
	}
	val primaryLabel = TextViewWidget(itemView, R.id.button_icon_label, 0)
	val secondaryLabel = TextViewWidget(itemView, R.id.button_label, 0)
}
