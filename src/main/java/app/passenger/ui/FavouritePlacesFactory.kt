/*
 * Builds one piece of the favourite places screen per call: the label for index 0, the action
 * grid's adapter config for index 1, and the empty label for any other index. Each call returns a
 * new object typed as Any.
 */
package app.passenger.ui

import app.recyclerlist.DocumentsAdapterConfig
import app.lambda.LambdaBase
import app.holders.GridViewHolderFactory
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity
import com.lanviren.taxi.passenger.R

class FavouritePlacesFactory(val activity: PassengerFavouritePlacesActivity, val viewIndex: Int) :
		LambdaBase(0), () -> Any {
	override fun invoke(): Any {
		return when(viewIndex) {
			0 -> ViewField(activity,R.id.lbu_favourite_places_activity_label)
			// Grid cells are inflated from list_item_expand_button and built through
			// ActionItemViewHolder's constructor reference.
			1 -> DocumentsAdapterConfig(activity,
					R.id.actions_recycler_view,
					GridViewHolderFactory(
							R.layout.list_item_expand_button,
							R.drawable.default_space,
							ActionItemViewHolderCreator.instance),
					null,
					true
			)
			else -> TextViewWidget(activity,R.id.empty_label)
		}
	}
}
