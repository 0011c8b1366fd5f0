// Stand-in for Firebase In-App Messaging Display's FiamWindowManager (firebase-inappmessaging-display, not served): the message now shown in a window, and the activity's insets a window must clear.
package fiamdisplay

import android.app.Activity
import android.graphics.Rect

class FiamWindowHelper {
    /** The message now shown, null when none is. */
    @JvmField
    var current: BindingWrapper? = null

    companion object {
        /** How far the visible frame sits inside the decor view on each side (status and navigation bars). */
        @JvmStatic
        fun displayInsets(activity: Activity): Rect {
            val decorView = activity.window.decorView
            val visible = Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            return Rect(
                visible.left,
                visible.top,
                maxOf(0, decorView.width - visible.right),
                maxOf(0, decorView.height - visible.bottom),
            )
        }
    }
}
