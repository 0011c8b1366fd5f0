// Stands in for a swipe-to-dismiss helper's collapse listener (copied UI helper internals; origin not identified): once the view has collapsed it is reported dismissed and restored to its height.
package dismiss

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class HeightAnimatorListener(
    private val listener: TouchDismissListener,
    private val layoutParams: ViewGroup.LayoutParams,
    private val originalHeight: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        listener.onDismiss?.run()
        val view = listener.view
        view.alpha = 1f
        view.translationX = 0f
        layoutParams.height = originalHeight
        view.layoutParams = layoutParams
    }
}
