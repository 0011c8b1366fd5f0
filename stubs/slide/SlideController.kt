// Stands in for a UI library's slide-animation controller (library internals; origin not identified): CallbackAnimatorListener kind 5 tells it the animation's start, cancel and end.
package slide

import android.view.View

class SlideController(@JvmField val view: View) {
    /** True from the animation's start until it ends or is cancelled. */
    @JvmField
    var sliding = false

    /** True when the last animation was cancelled rather than run to its end. */
    @JvmField
    var cancelled = false

    fun onStart() {
        sliding = true
        cancelled = false
    }

    fun onCancel() {
        cancelled = true
    }

    fun onEnd() {
        sliding = false
    }
}
