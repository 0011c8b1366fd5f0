package app.ui.colors

/**
 * Collects state specs with their values, in the order they are added, and builds the state
 * list from them through [createResult]. The first spec that matches wins, so callers add the
 * narrow states first and the plain default last.
 */
abstract class StateListHelper<T>(capacity: Int) {

    private val statesAndValues = ArrayList<Pair<IntArray, Any>>(capacity)

    abstract fun createResult(statesAndValues: ArrayList<Pair<IntArray, Any>>): Any

    /**
     * Adds [value] for the given states: a flag that is true requires the state, false requires
     * its absence, and null leaves the state out. With no flags the entry matches any state.
     */
    fun addStateSpec(
        value: Any,
        enabled: Boolean? = null,
        pressed: Boolean? = null,
        focused: Boolean? = null,
        checked: Boolean? = null,
        selected: Boolean? = null,
        activated: Boolean? = null
    ) {
        val states = ArrayList<Int>()
        if (enabled != null) states.add(if (enabled) android.R.attr.state_enabled else -android.R.attr.state_enabled)
        if (pressed != null) states.add(if (pressed) android.R.attr.state_pressed else -android.R.attr.state_pressed)
        if (focused != null) states.add(if (focused) android.R.attr.state_focused else -android.R.attr.state_focused)
        if (checked != null) states.add(if (checked) android.R.attr.state_checked else -android.R.attr.state_checked)
        if (selected != null) states.add(if (selected) android.R.attr.state_selected else -android.R.attr.state_selected)
        if (activated != null) states.add(if (activated) android.R.attr.state_activated else -android.R.attr.state_activated)
        statesAndValues.add(Pair(states.toIntArray(), value))
    }

    /** Adds [value] for exactly the given state attributes (negative ones must be absent). */
    fun addStateArray(value: Any, vararg states: Int) {
        statesAndValues.add(Pair(states, value))
    }

    fun build(): Any = createResult(statesAndValues)
}
