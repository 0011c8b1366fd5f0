/*
 * Stores the listener from addListener as the callback that BottomBarEventConsumer calls for kind
 * 1 with a slot and visibility flag; enable, visibility and hint calls are ignored.
 */
package app.bottombar2

import app.checkout.DispatchingConsumer
import ui.contract.ActionListener
import ui.contract.WidgetControl
import java.util.function.BiConsumer

class BottomBarHostCompat(val bottomBarManager: BottomBarManager) : WidgetControl,
    ActionListener {

    var callback: BiConsumer<Int, Boolean>? = null

    override fun addListener(listener: DispatchingConsumer?) {
        // A listener that is not a BiConsumer fails this cast.
        @Suppress("UNCHECKED_CAST")
        callback = listener as BiConsumer<Int, Boolean>?
    }

    override fun setEnabled(b: Boolean) {}

    override fun setVisible(b: Boolean) {}

    override fun showHint(hint: String?) {}
}
