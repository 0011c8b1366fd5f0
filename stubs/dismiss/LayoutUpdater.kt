// Stands in for a swipe-to-dismiss helper's collapse updater (copied UI helper internals; origin not identified): applies each animated height to the view.
package dismiss

import android.animation.ValueAnimator
import android.view.ViewGroup

class LayoutUpdater(
    private val listener: TouchDismissListener,
    private val layoutParams: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams.height = animation.animatedValue as Int
        listener.view.layoutParams = layoutParams
    }
}
