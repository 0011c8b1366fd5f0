package listeners

import android.view.View

/**
 * Makes a view follow a visibility fraction from 0 (hidden) to 1 (shown), as AnimatedPinView
 * reports it for the content of its head. The kind is the one the screens pass (2, the pin
 * content); every kind fades the view, which stays laid out but invisible at 0.
 */
class VisibilityListeners(private val view: View, private val kind: Int) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        view.alpha = fraction
        view.visibility = if (fraction > 0f) View.VISIBLE else View.INVISIBLE
    }
}
