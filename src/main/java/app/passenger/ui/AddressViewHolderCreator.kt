/*
 * Wraps the AddressViewHolder constructor as a one-argument function, so a list factory can build
 * a holder from each inflated row view.
 */
package app.passenger.ui

import android.view.View
import functions.FunctionBase

class AddressViewHolderCreator(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionBase(arity, owner, name, signature, flags),
    Function1<View, AddressViewHolder> {

    override fun invoke(itemView: View): AddressViewHolder {
        return AddressViewHolder(itemView)
    }

    companion object {
        /**
         * One shared instance serves every caller; each call still returns a new holder for the
         * given view.
         */
        val creator = AddressViewHolderCreator(
            1,
            AddressViewHolder::class.java,
            "<init>",
            "<init>(Landroid/view/View;)V",
            0
        )
    }
}
