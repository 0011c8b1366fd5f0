// Stands in for a UI library's circular-reveal controller (library internals; origin not identified): CallbackAnimatorListener kind 2 finishes the reveal when its animator ends.
package reveal

import android.view.View

class RevealController(@JvmField val view: View) {
    /** True while a reveal runs. */
    @JvmField
    var revealing = false

    fun startReveal() {
        revealing = true
        view.visibility = View.VISIBLE
    }

    fun finishReveal() {
        revealing = false
    }
}
