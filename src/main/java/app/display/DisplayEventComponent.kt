package app.display

import app.handlers.DisplayEventHandler

/**
 * Holds the handler of the activity that is resumed now; display events go to it alone.
 */
class DisplayEventComponent {
    var displayComponent: DisplayEventHandler? = null
        private set

    fun setDisplayComponent(handler: DisplayEventHandler) {
        displayComponent = handler
    }

    fun removeDisplayComponent() {
        displayComponent = null
    }
}
