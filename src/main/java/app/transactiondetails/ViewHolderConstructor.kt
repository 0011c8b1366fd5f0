/*
 * Constructor reference the row holder factory uses to create each DetailsViewHolder.
 */
package app.transactiondetails

import android.view.View

val viewHolderCreator: (View) -> DetailsViewHolder = ::DetailsViewHolder
