// Stand-in for Firebase In-App Messaging Display's BindingWrapper and InAppMessageLayoutConfig (firebase-inappmessaging-display, not served): one message's inflated views and the window they are shown in.
package fiamdisplay

import android.view.View
import android.view.ViewGroup

/** The window a message is shown in: its size, window flags, gravity and whether it slides in. */
class LayoutConfig(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val flags: Int,
    @JvmField val gravity: Int,
    @JvmField val animated: Boolean,
)

abstract class BindingWrapper(private val layoutConfig: LayoutConfig) {
    /** The window's root view, added to the WindowManager. */
    abstract fun container(): ViewGroup

    /** The message's own view inside the root. */
    abstract fun createView(): View

    /** Runs when the user dismisses the message. */
    @JvmField
    var dismissListener: View.OnClickListener? = null

    fun config(): LayoutConfig = layoutConfig
}
