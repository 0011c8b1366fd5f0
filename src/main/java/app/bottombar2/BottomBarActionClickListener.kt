/*
 * Handles a click on a bottom bar action: it first asks the bar to hide, then runs the action's
 * listener.
 */
package app.bottombar2

import android.view.View
import app.bottombar.BottomBarAnimator

class BottomBarActionClickListener(
    val bottomBarManager: BottomBarManager,
    val bottomBar: BottomBarAnimator,
    val action: SnackbarAction
) : View.OnClickListener {

    override fun onClick(v: View) {
        bottomBar.hide(1)
        action.onActionListener.run()
    }
}
