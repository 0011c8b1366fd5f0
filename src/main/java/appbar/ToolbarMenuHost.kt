package appbar

import android.view.Window
import androidx.appcompat.widget.DecorToolbar

/**
 * An action bar drawn by a toolbar: the toolbar that shows its menu and the window callback that
 * hears when the menu panel opens and closes.
 */
class ToolbarMenuHost(
    @JvmField val decorToolbar: DecorToolbar,
    @JvmField val windowCallback: Window.Callback
)
