package tasks

import android.graphics.Rect
import pixviews.PixKeyViewHolder

/**
 * Actions posted to run after the current layout pass. Kind 6: brings the selected Pix key row
 * fully on screen.
 */
class PostedActions(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val row = (target as PixKeyViewHolder).rootView
                row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height))
            }
            else -> throw IllegalArgumentException("PostedActions kind $kind")
        }
    }
}
