package app.passenger.ui

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import app.holders.SwipeUnderlayDecoration
import app.holders.SwipeUnderlayPainter
import app.ui.colors.ColorHolder

class AnimatorEndHandler(
    val kind: Int,
    val target: Any,
    val context: Any
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    /**
     * Kind 0 restores the text colour state list once the colour animation ends; any other kind
     * tears down the swipe decoration, re-enables swipe, then runs the callback in context.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (kind == 0) {
            val colors: ColorStateList = ColorHolder.themeColors.getPrimaryColor(context as Context)
            (target as TextView).setTextColor(colors)
        } else {
            val decoration = target as SwipeUnderlayDecoration
            SwipeUnderlayPainter.resetView(decoration.itemView)
            // Removal comes before swipe is re-enabled, so a new swipe cannot draw over the old
            // underlay; the callback, which holds the list, turns swipe back on.
            decoration.recyclerView.removeItemDecoration(decoration)
            (context as Runnable).run()
        }
    }
}
