/*
 * Calls a listener each time a view's visibility changes, checked on every global layout pass.
 */
package app.passenger.ui

import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class VisibilityListener(
    val view: View,
    val visibility: Ref.IntRef,
    val listener: (Boolean) -> Any?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The shared IntRef keeps the last seen visibility, so the listener fires only on change;
        // its starting value decides whether the first pass fires.
        if (view.visibility != visibility.element) {
            visibility.element = view.visibility
            listener(view.visibility == View.VISIBLE)
        }
    }
}
