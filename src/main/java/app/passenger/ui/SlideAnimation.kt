package app.passenger.ui

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Slides the animated view up by its own height, so at the end it stands fully above where it
 * was. The loading overlay runs it to leave the screen; the height is taken when the animation is
 * initialized for the view.
 */
class SlideAnimation : Animation() {
    private var viewHeight = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        viewHeight = height
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        t.matrix.setTranslate(0f, -viewHeight * interpolatedTime)
    }
}
