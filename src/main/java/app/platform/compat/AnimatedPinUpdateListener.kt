/*
 * Routes each frame of a ValueAnimator into one AnimatedPinView property, chosen by the kind fixed
 * at construction, so one listener class serves several animators. Each branch reads the animated
 * value as a Float, so the animator must produce float values or the cast throws.
 */
package app.platform.compat

import android.animation.ValueAnimator
import com.lanviren.taxi.design.customviews.AnimatedPinView

class AnimatedPinUpdateListener constructor(
    val pinView: AnimatedPinView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                pinView.squeezeProgress = valueAnimator.animatedValue as Float
                pinView.invalidate()
            }
            1 -> {
                val animatedValue = valueAnimator.animatedValue as Float
                // Kind 1 stores nothing on the pin; it passes the value to the optional
                // content-visibility callback, which is skipped when null, and redraws either way.
                pinView.onContentVisibilityListener?.invoke(animatedValue)
                pinView.invalidate()
            }
            2 -> {
                pinView.pulseProgress = valueAnimator.animatedValue as Float
                pinView.invalidate()
            }
            3 -> {
                pinView.arcAlpha = valueAnimator.animatedValue as Float
                pinView.invalidate()
            }
            else -> {
                pinView.arcSweep = valueAnimator.animatedValue as Float

                // Sweep changes request a redraw only while arcAlpha is above 0; otherwise the new
                // sweep is only stored until some other change invalidates the view.
                if (pinView.arcAlpha > 0f) {
                    pinView.invalidate()
                }
            }
        }
    }
}
