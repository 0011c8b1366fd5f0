package ui.loading

import android.animation.ValueAnimator
import android.graphics.Canvas

/**
 * An animated drawing behind a view: the view's animator is set up by the strategy (duration,
 * repetition, value range), and each frame the strategy draws for the animator's current value.
 */
interface DrawStrategy {

    fun setupAnimator(valueAnimator: ValueAnimator)

    fun draw(canvas: Canvas, progress: Float)
}
