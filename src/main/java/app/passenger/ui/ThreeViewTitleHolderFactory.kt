/*
 * Provides a shared function object, factory, that builds a ThreeViewTitleHolder from a View. It
 * describes itself to FunctionBase1 as that class's one-View constructor.
 */
package app.passenger.ui

import android.view.View
import functions.FunctionBase as FunctionBase1

class ViewHolderFactory3(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionBase1(arity, owner, name, signature, flags), (View) -> ThreeViewTitleHolder {

    override fun invoke(view: View): ThreeViewTitleHolder {
        return ThreeViewTitleHolder(view)
    }

    companion object {
        @JvmField
        val factory = ViewHolderFactory3(
            1,
            ThreeViewTitleHolder::class.java,
            "<init>",
            "<init>(Landroid/view/View;)V",
            0
        )
    }
}
