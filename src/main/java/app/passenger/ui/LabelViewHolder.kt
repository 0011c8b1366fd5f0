/*
 * Row holder with a single styled text binding for action_info_textview, created with 1 as its
 * third argument.
 */
package app.passenger.ui

import android.view.View
import app.recycler.RecyclerViewHolder
import app.view.binding.TextStyleViewHolder
import app.text.StyledTextItem
import com.lanviren.taxi.passenger.R

class LabelViewHolder(itemView:View):RecyclerViewHolder(itemView), StyledTextItem{
	val labelView = TextStyleViewHolder(
			itemView,
			R.id.action_info_textview,
			1)
}
