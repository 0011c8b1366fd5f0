@file:JvmName("TransitionAnimations")

package app.appearance

import app.observers.TransitionType
import com.lanviren.taxi.passenger.R

/**
 * Animation the next screen enters with for a transition; 0 keeps the platform animation.
 */
fun getEnterAnimationRes(transition: TransitionType): Int = when (transition) {
    TransitionType.RIGHT_TO_LEFT -> R.anim.screen_slide_in_right
    TransitionType.LEFT_TO_RIGHT -> R.anim.screen_slide_in_left
    TransitionType.FROM_BOTTOM -> R.anim.screen_slide_in_bottom
    TransitionType.TO_BOTTOM -> R.anim.screen_stay_still
    TransitionType.FADE -> R.anim.screen_fade_in
    TransitionType.NONE, TransitionType.DEFAULT_SYSTEM -> 0
}

/**
 * Animation the leaving screen exits with for a transition; 0 keeps the platform animation.
 */
fun getExitAnimationRes(transition: TransitionType): Int = when (transition) {
    TransitionType.RIGHT_TO_LEFT -> R.anim.screen_slide_out_left
    TransitionType.LEFT_TO_RIGHT -> R.anim.screen_slide_out_right
    TransitionType.FROM_BOTTOM -> R.anim.screen_stay_still
    TransitionType.TO_BOTTOM -> R.anim.screen_slide_out_bottom
    TransitionType.FADE -> R.anim.screen_fade_out
    TransitionType.NONE, TransitionType.DEFAULT_SYSTEM -> 0
}
