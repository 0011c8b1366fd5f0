package animation

import android.animation.ValueAnimator

/**
 * A looping value animator that runs while it is not [paused]: unpausing starts it (or resumes it
 * where it stopped), pausing holds it at its current value.
 */
class CancellationFeePolicyFormatter : ValueAnimator() {

    init {
        repeatCount = INFINITE
        repeatMode = RESTART
    }

    /** Whether the hiding run (reversed) was last played; ProgressVisibilityAnimator flips it. */
    var shown: Boolean = false

    var paused: Boolean = false
        set(value) {
            field = value
            if (value) {
                if (isStarted && !isPaused) {
                    pause()
                }
            } else if (isPaused) {
                resume()
            } else if (!isStarted) {
                start()
            }
        }
}
