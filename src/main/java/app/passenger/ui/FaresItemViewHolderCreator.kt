/*
 * Exposes the FaresItemViewHolder constructor as a (View) -> holder reference, which
 * CustomerCouponsFactory uses for coupon rows.
 */
package app.passenger.ui

class FaresItemViewHolderCreator {
	companion object {
		val instance = ::FaresItemViewHolder
	}
}
