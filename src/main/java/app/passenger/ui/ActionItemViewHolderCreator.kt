/*
 * Exposes the ActionItemViewHolder constructor as a (View) -> holder function reference, which
 * FavouritePlacesFactory passes to its grid factory.
 */
package app.passenger.ui

class ActionItemViewHolderCreator {
	companion object {
		val instance = ::ActionItemViewHolder
	}
}
