// Stands in for a UI library's repeating-animation handler (library internals; origin not identified): CallbackAnimatorListener kind 6 prepares it and restarts its animator when a run ends.
package handlers

import android.animation.Animator

class ActionHandler(@JvmField val animator: Animator, private val preparation: Runnable) {
    /** Resets what the next run of the animator starts from. */
    fun prepare() {
        preparation.run()
    }
}
