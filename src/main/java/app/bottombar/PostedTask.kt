/*
 * A deferred action chosen by kind: 0 starts the bar's hide animation, 1 passes value to an
 * ItemController, and any other kind sets a SideSheetBehavior's state to value.
 */
package app.bottombar

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import controller.ItemController

class PostedTask(
    val value: Int,
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as BottomBarAnimator
                val barView = owner.view
                // The distance adds the bottom margin so the bar ends fully below its slot, e.g. a
                // 56 px height and an 8 px margin give 64.
                val initial = barView.height + when (val layoutParams = barView.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> layoutParams.bottomMargin
                    else -> 0
                }
                ValueAnimator().apply {
                    setIntValues(0, initial)
                    interpolator = BottomBarAnimator.INTERPOLATOR
                    duration = owner.hideDuration.toLong()
                    // The end listener passes value to finishHide, and the update listener moves
                    // the bar each frame.
                    addListener(OwnerAnimatorListener(owner, value))
                    addUpdateListener(TranslationUpdater(owner, 1))
                    start()
                }
            }
            1 -> {
                (target as ItemController).dispatch(value)
            }
            else -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.state = value
            }
        }
    }
}
