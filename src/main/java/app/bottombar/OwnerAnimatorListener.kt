/*
 * Attached to the bar's hide animation: it sets the bar's step on start and calls finishHide with
 * the stored value on end.
 */
package app.bottombar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OwnerAnimatorListener(
    private val owner: BottomBarAnimator,
    private val value: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        owner.view.setStep(owner.showDuration)
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.finishHide(value)
    }
}
