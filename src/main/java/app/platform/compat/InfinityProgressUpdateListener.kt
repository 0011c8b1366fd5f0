/*
 * Drives InfinityProgress frames. Kind 0 slides the paint's shader sideways by rebuilding the
 * view's shared matrix. Any other kind fades the paint in through its alpha and applies the view's
 * target visibility when the fraction is 0.
 */
package app.platform.compat

import android.animation.ValueAnimator
import com.lanviren.taxi.design.customviews.InfinityProgress

class InfinityProgressUpdateListener constructor(
    val progressView: InfinityProgress,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val progressWidth: Int = this.progressView.width

                val scaleUnitless = valueAnimator.animatedValue as Float

                // The shift starts at -0.25 of the width for value 0; width 400 and value 0.5 give
                // 100 px, and the following postScale multiplies both that shift and the shader's
                // x extent by 4, so 100 px becomes 400.
                progressView.matrix.setTranslate(((scaleUnitless.toFloat()) - 0.25f) * progressWidth, 0.0f)

                val matrix = progressView.matrix

                // Set matrix
                matrix.postScale(4.0f, 1.0f)

                val shader = progressView.paint.shader

                // With no shader set, the frame only invalidates.
                shader?.setLocalMatrix(matrix)

                progressView.invalidate()
            }

            else -> {
                val animatedFraction: Float = valueAnimator.animatedFraction

                // Visibility is applied only when the fraction is exactly 0, such as the first
                // frame of a forward run.
                if (animatedFraction == 0f) {
                    progressView.visibility = progressView.targetVisibility
                }

                // Fraction 0..1 maps to alpha 0..255, truncated: 0.5 gives 127.
                progressView.paint.alpha = (animatedFraction * 255f)
                    .toInt()
            }
        }
    }
}
