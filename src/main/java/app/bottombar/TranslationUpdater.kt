/*
 * Moves the bar down by each animated integer offset, from 0 to the full hide distance.
 */
package app.bottombar

import android.animation.ValueAnimator

class TranslationUpdater(
    private val owner: BottomBarAnimator,
    // both kinds apply the same translation
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast holds because PostedTask uses setIntValues.
        val offset = animator.animatedValue as Int
        owner.view.setTranslationY(offset.toFloat())
    }
}
