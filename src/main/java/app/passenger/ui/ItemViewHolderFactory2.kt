/*
 * Function object that wraps a given View in a new ViewHolderWrapper. CREATOR is a shared instance
 * whose arguments describe that wrapper's constructor taking a View.
 */
package app.passenger.ui

import android.view.View
import com.lanviren.taxi.passenger.R
import functions.FunctionBase as FunctionBase1

class ItemViewHolderFactory2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionBase1(arity, owner, name, signature, flags), Function1<View, ViewHolderWrapper> {
    override fun invoke(view: View): ViewHolderWrapper {
        val wrapper = ViewHolderWrapper(view)
        view.findViewById<View>(R.id.infoButton)
        return wrapper
    }

    companion object {
        @JvmField
        val CREATOR: ItemViewHolderFactory2 =
            ItemViewHolderFactory2(1, ViewHolderWrapper::class.java, "<init>", "<init>(Landroid/view/View;)V", 0)
    }
}
