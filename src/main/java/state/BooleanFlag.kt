package state

import app.state.Collapsible

/**
 * A mutable flag handed to a task that toggles it; [initial] 0 starts it false, any other value
 * true. As a [Collapsible] the flag is the collapsed state.
 */
class BooleanFlag(initial: Int) : Collapsible {
    var value: Boolean = initial != 0

    override var collapsed: Boolean
        get() = value
        set(collapsed) {
            value = collapsed
        }
}
