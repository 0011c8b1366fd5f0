/*
 * Publishes the IconRowViewHolder constructor as a function reference.
 */
package app.passenger.ui

class DefaultViewHolderCreator {
	companion object {
		@JvmStatic
		val instance = ::IconRowViewHolder
	}
}
