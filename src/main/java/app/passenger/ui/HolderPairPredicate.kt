/*
 * Two-holder predicate that returns true only when neither the previous nor the current holder is
 * an ExpandableItem; a null previous holder counts as not expandable.
 */
package app.passenger.ui

import app.fare.ExpandableItem
import app.recycler.RecyclerViewHolder

class HolderPairPredicate(
	arity: Int,
) : kotlin.jvm.internal.Lambda<Boolean>(arity), (RecyclerViewHolder?, RecyclerViewHolder) -> Boolean {
	override fun invoke(previousViewHolder: RecyclerViewHolder?, currentViewHolder: RecyclerViewHolder): Boolean {
		return previousViewHolder !is ExpandableItem && currentViewHolder !is ExpandableItem
	}
	companion object {
		/**
		 * A shared instance, built with arity 2 to match the two parameters;
		 * PassengerFaresViewFactory passes it to its divider decoration.
		 */
		val instance = HolderPairPredicate(2)
	}
}
