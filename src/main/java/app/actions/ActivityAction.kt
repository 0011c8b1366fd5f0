package app.actions

import app.observers.ActionScreen
import java.util.function.Consumer

/**
 * Hands an action code to the screen that is connected to an activity, as that screen's result.
 */
class ActivityAction(@JvmField val code: Int) : Consumer<ActionScreen> {
    override fun accept(screen: ActionScreen) {
        screen.onResult(code)
    }
}
