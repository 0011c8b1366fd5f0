/*
 * Drives a drawer-based side menu. It finds the drawer layout and the drawer panel by ID as soon
 * as the controller is built, and opens, closes or toggles that panel on request. The two menu
 * adapters and the drawer listener are created lazily on first access. Both adapters cover every
 * ItemStyle and get their row holders from createViewHolder, which maps each style to a layout and
 * a holder class.
 */
package app.viewholder

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.recyclerlist.DocumentsAdapterConfig
import app.menu.ItemStyle
import app.observers.SideMenuView
import app.widgets.MenuHost
import app.presentation3.ControllerActivity
import app.recaptcha.CallbackField
import app.recaptcha.RecaptchaAdapter
import app.holders.TypedHolderFactory

class SideMenuController(private
        val activity: ControllerActivity,
) : SideMenuView, MenuHost.Menu {

    /**
     * requireViewById throws if the ID is not found, so the activity's content must already be set
     * when this controller is constructed.
     */
    private val drawerLayout: DrawerLayout = activity.requireViewById(2131362726)

    private val drawerView: View = activity.requireViewById(2131362725)

    /**
     * The drawer listener is added inside the lazy block, so it is registered once, on first read.
     * NONE mode takes no lock, so this property should be read from a single thread.
     */
    val drawerListener by lazy(mode = LazyThreadSafetyMode.NONE) {
        CallbackField().also {
            drawerLayout.addDrawerListener(RecaptchaAdapter(it))
        }
    }

    /**
     * Built from the item styles; each item gets a holder from createViewHolder and is placed
     * in the list with ID 2131362732.
     */
    val primaryMenuAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        DocumentsAdapterConfig(
                drawerLayout,
                2131362732,
                TypedHolderFactory(ItemStyle.entries.toTypedArray()) { menuItemType, creator ->
                    createViewHolder(this, menuItemType, creator)
                },
        )
    }

    /**
     * Same as the primary menu but built from the item styles into the list with ID
     * 2131362724.
     */
    val secondaryMenuAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        DocumentsAdapterConfig(
                drawerLayout,
                2131362724,
                TypedHolderFactory(ItemStyle.entries.toTypedArray()) { menuItemType, creator ->
                    createViewHolder(this, menuItemType, creator)
                },
        )
    }

    /** Opens the drawer; one already open stays open. */
    override fun open() {
        drawerLayout.openDrawer(drawerView)
    }

    /**
     * If the panel is open it is closed, otherwise it is opened, so two calls in a row return the
     * drawer to where it started.
     */
    override fun toggleDrawer() {
        drawerLayout.apply {
            if (isDrawerOpen(drawerView)) {
                closeDrawer(drawerView)
            } else {
                openDrawer(drawerView)
            }
        }
    }

    companion object {

        @JvmStatic
        fun createViewHolder(controller: SideMenuController, style: ItemStyle, inflater: (Int) -> View): BaseItemHolder {
            // The when has no else branch, so it must name every ItemStyle. Each style inflates
            // its own layout and wraps it in the matching holder class.
            return when (style) {
                ItemStyle.PROFILE -> StyledTextItemHolder(
                        inflater(2131558689))
                ItemStyle.BADGE -> RatingItemHolder(
                        inflater(2131558688))
                ItemStyle.STYLED -> SecondaryTextHolder(
                        inflater(2131558687))
            }
        }
    }
}
