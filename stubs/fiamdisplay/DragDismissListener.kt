// Stand-in for the swipe listener Firebase In-App Messaging Display gives messages narrower than the screen (firebase-inappmessaging-display, not served): the swipe moves the message's whole window through the WindowManager.
package fiamdisplay

import android.view.View
import android.view.WindowManager

class DragDismissListener(
    view: View,
    callbacks: DismissCallbacks,
    @JvmField val params: WindowManager.LayoutParams,
    @JvmField val windowManager: WindowManager,
    @JvmField val binding: BindingWrapper,
) : TouchDismissListener(view, callbacks) {

    override var translationX: Float
        get() = params.x.toFloat()
        set(value) {
            params.x = value.toInt()
            windowManager.updateViewLayout(binding.container(), params)
        }
}
