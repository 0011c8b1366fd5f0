@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.runnables

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import app.drawer.DrawerDragCallback

/**
 * Posted step of a drag; kind picks the step. Kind 2 is the drawer's peek, posted when the user
 * touches the drawer's edge.
 */
class PeekRunnable(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val callback = owner as DrawerDragCallback
                val drawerLayout = callback.drawerLayout
                // The drawer slides in by the helper's edge size, so a touch at the edge shows a
                // sliver of it.
                val peekDistance = callback.dragHelper.edgeSize
                val leftEdge = callback.edgeGravity == Gravity.LEFT
                val drawer = drawerLayout.findDrawerWithGravity(if (leftEdge) Gravity.LEFT else Gravity.RIGHT)
                val peekLeft = if (leftEdge) {
                    (if (drawer != null) -drawer.width else 0) + peekDistance
                } else {
                    drawerLayout.width - peekDistance
                }
                // Only a peek that shows more of an unlocked drawer is made.
                if (drawer != null && (if (leftEdge) drawer.left < peekLeft else drawer.left > peekLeft)
                    && drawerLayout.getDrawerLockMode(drawer) == DrawerLayout.LOCK_MODE_UNLOCKED
                ) {
                    val lp = drawer.layoutParams as DrawerLayout.LayoutParams
                    callback.dragHelper.smoothSlideViewTo(drawer, peekLeft, drawer.top)
                    lp.isPeeking = true
                    drawerLayout.invalidate()
                    // The drawer on the other edge closes while this one peeks.
                    val other = drawerLayout.findDrawerWithGravity(if (leftEdge) Gravity.RIGHT else Gravity.LEFT)
                    other?.let { drawerLayout.closeDrawer(it) }
                    drawerLayout.cancelChildViewTouch()
                }
            }
            else -> throw IllegalArgumentException("Unknown step $kind for $owner")
        }
    }
}
