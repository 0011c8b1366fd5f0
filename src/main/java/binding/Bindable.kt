package binding

import android.view.View

/** Bound to a clickable view: told of each click, and answers whether it handled it. */
interface Bindable {
    fun onClick(view: View?): Boolean
}
