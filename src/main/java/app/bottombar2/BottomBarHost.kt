/*
 * Keeps the listener passed to addListener as a callback that BottomBarEventConsumer calls with a
 * slot and a visibility flag, while the widget calls do nothing.
 */
package app.bottombar2

import app.checkout.DispatchingConsumer
import ui.contract.ActionListener
import ui.contract.WidgetControl
import java.util.function.BiConsumer

class BottomBarHost(val bottomBarManager: BottomBarManager) : WidgetControl, ActionListener {

    var callback: BiConsumer<Int, Boolean>? = null

    override fun addListener(listener: DispatchingConsumer?) {
        // A null listener clears the callback.
        @Suppress("UNCHECKED_CAST")
        callback = listener as BiConsumer<Int, Boolean>?
    }

    override fun setEnabled(b: Boolean) {

    }

    override fun setVisible(b: Boolean) {

    }

    override fun showHint(hint: String?) {

    }
}
