/*
 * Smooths a marker's rotation changes with a 500 ms ease-in-out animator that runs from 0 to 1.
 * Each updateRotation cancels any running animation, records start and target values and restarts
 * it. The update listener receives each frame from this marker.
 */
package app.map

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.passenger.ui.AnimatorUpdateHandler
import app.map.BitmapIcon as PaymentViewModel
import app.map.MapMarker as ConnectionSet
import app.map.MapTouchHandler as ApiClient

class RotationAnimator(imageData: PaymentViewModel) : ConnectionSet(imageData) {

    /**
     * The listener is built from this marker and the value 6.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 500
        addUpdateListener(AnimatorUpdateHandler(this@RotationAnimator, 6))
    }

    /**
     * Target, start and current values are exposed for the update listener; this class only reads
     * currentValue.
     */
    var targetValue = 0f
    var startValue = 0f
    var currentValue = 0f

    var started = false

    override fun updateRotation(v: Float) {
        rotation = v
        // Cancelling before restarting makes the new target replace a run in progress.
        animator.cancel()
        targetValue = v
        // Continue from the last animated value once an animation has run.
        startValue = if (started) currentValue else targetValue
        // On the very first call, start equals target, e.g. updateRotation(90f) sets both to 90.
        started = true
        animator.start()
    }

    override fun attach(container: ApiClient) {
        super.attach(container)
        // After reattaching, the stored rotation is replayed only if an animation has ever run.
        if (started) {
            updateRotation(rotation)
        }
    }
}
