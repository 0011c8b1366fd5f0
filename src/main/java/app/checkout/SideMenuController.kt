package app.checkout

import app.observers.SideMenuView

/**
 * A presenter's hold on its screen's side menu: the menu is set while the screen's view is attached
 * and let go when it leaves (CallbackAdapter kinds 0 and 5).
 */
class SideMenuController {
    private var sideMenu: SideMenuView? = null

    fun setSideMenu(menu: SideMenuView?) {
        sideMenu = menu
    }

    fun attachMenu(menu: SideMenuView) {
        sideMenu = menu
    }

    /** Only the menu held now is let go; a menu attached since stays. */
    fun detachMenu(menu: SideMenuView) {
        if (sideMenu === menu) {
            sideMenu = null
        }
    }
}
