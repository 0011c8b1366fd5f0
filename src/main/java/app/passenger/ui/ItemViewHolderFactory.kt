/*
 * A constructor reference typed (View) -> LazyViewHolder, which TripInfoViewSupplier passes as its
 * list-row holder factory.
 */
package app.passenger.ui

import android.view.View

val ItemViewHolderFactory: (View) -> LazyViewHolder = ::LazyViewHolder
