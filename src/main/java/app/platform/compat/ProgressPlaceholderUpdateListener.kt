/*
 * Animates a ProgressPlaceholder shimmer. Kind 0 shifts the paint shader by the animated fraction
 * of the view width through the view's shared matrix. Other kinds fade the paint in through its
 * alpha and apply the target visibility when the fraction is 0.
 */
package app.platform.compat

import android.animation.ValueAnimator
import com.lanviren.taxi.design.customviews.ProgressPlaceholder

class ProgressPlaceholderUpdateListener constructor(
    val placeholder: ProgressPlaceholder,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val animatedValue = valueAnimator
                    .animatedValue as Float

                // No offset is subtracted here: value 0.25 on width 200 shifts 50 px, which
                // postScale(4, 1) turns into 200 px while stretching the shader fourfold.
                placeholder.matrix.setTranslate(
                    animatedValue * placeholder.width,
                    0.0f
                )

                // setTranslate replaces the whole matrix each frame, so the scale below does not
                // pile up across frames.
                val matrix = placeholder.matrix

                // Set matrix
                matrix.postScale(4.0f, 1.0f)

                val shader = placeholder.paint.shader

                shader?.setLocalMatrix(matrix)

                placeholder.invalidate()
            }
            else -> {
                val animatedFraction: Float = valueAnimator.animatedFraction

                // The target visibility is applied only on a frame whose fraction is exactly 0.
                if (animatedFraction == 0f) {
                    placeholder.visibility = placeholder.targetVisibility
                }

                // Alpha follows the fraction from 0 to 255, truncated to Int.
                placeholder.paint.alpha = (animatedFraction * 255f)
                    .toInt()
            }
        }
    }
}
