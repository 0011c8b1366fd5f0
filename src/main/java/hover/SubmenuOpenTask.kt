@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package hover

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import app.compat2.OptionalHolder

/**
 * The task a cascading menu posts when the pointer rests on an item (OptionalHolder's hover
 * listener, kind 10): the menu shown after this one closes at once, then the item's submenu opens.
 */
class SubmenuOpenTask(
    private val holder: OptionalHolder,
    private val nextMenu: CascadingMenuPopup.CascadingMenuInfo?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
    private val kind: Int
) : Runnable {

    override fun run() {
        val popup = holder.value as CascadingMenuPopup
        if (nextMenu != null) {
            popup.mShouldCloseImmediately = true
            nextMenu.menu.close(false)
            popup.mShouldCloseImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, Menu.FLAG_PERFORM_NO_CLOSE)
        }
    }
}
