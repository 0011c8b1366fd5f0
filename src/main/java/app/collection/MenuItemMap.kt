package app.collection

import android.view.MenuItem
import androidx.core.internal.view.SupportMenuItem

/**
 * The wrapper made for each support menu item, so an item is always wrapped by the same object.
 */
class MenuItemMap : HashMap<SupportMenuItem, MenuItem>()
