package theme

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a StateListDrawable entry by entry. Each state flag that is given adds that state, as
 * required when true and as excluded when false; a state left null does not matter. Entries are
 * matched in the order they were added, so the catch-all entry goes last.
 */
class DrawableStateBuilder {

    private val entries = ArrayList<Pair<IntArray, Drawable>>()

    fun addState(
        drawable: Drawable,
        enabled: Boolean? = null,
        pressed: Boolean? = null,
        focused: Boolean? = null,
        checked: Boolean? = null,
        selected: Boolean? = null,
        activated: Boolean? = null,
    ) {
        val states = ArrayList<Int>()
        fun add(flag: Boolean?, state: Int) {
            if (flag != null) states.add(if (flag) state else -state)
        }
        add(enabled, android.R.attr.state_enabled)
        add(pressed, android.R.attr.state_pressed)
        add(focused, android.R.attr.state_focused)
        add(checked, android.R.attr.state_checked)
        add(selected, android.R.attr.state_selected)
        add(activated, android.R.attr.state_activated)
        entries.add(states.toIntArray() to drawable)
    }

    fun build(): StateListDrawable {
        val drawable = StateListDrawable()
        entries.forEach { (states, entry) -> drawable.addState(states, entry) }
        return drawable
    }
}
