@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package sheet

import androidx.core.view.ViewCompat
import app.tasks2.MultiTaskRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Carries a bottom sheet on to [targetState] one animation frame at a time (the role of Material's
 * own settling tracker): MultiTaskRunnable kind 5 is the frame step, and [settle] posts it once per
 * frame while [posted] is clear.
 */
class SheetController(@JvmField val behavior: BottomSheetBehavior<*>) {
    @JvmField
    var targetState = 0

    @JvmField
    var posted = false

    private val step = MultiTaskRunnable(this, 5)

    /** Aims at [state] and posts the next frame step, unless the sheet has no view yet. */
    fun settle(state: Int) {
        val view = behavior.viewRef?.get() ?: return
        targetState = state
        if (!posted) {
            ViewCompat.postOnAnimation(view, step)
            posted = true
        }
    }
}
