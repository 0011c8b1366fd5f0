/*
 * Wraps the TripHeaderViewHolder constructor as a one-argument function. StopsScreenFactory passes
 * the shared creator to a GridViewHolderFactory, so each list row view becomes a new
 * TripHeaderViewHolder.
 */
package app.passenger.ui

import android.view.View
import functions.FunctionBase

class ViewHolderConstructor(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionBase(arity, owner, name, signature, flags),
    Function1<View, TripHeaderViewHolder> {

    override fun invoke(itemView: View): TripHeaderViewHolder {
        return TripHeaderViewHolder(itemView)
    }

    companion object {
        val creator = ViewHolderConstructor(
            1,
            TripHeaderViewHolder::class.java,
            "<init>",
            "<init>(Landroid/view/View;)V",
            0
        )
    }
}
