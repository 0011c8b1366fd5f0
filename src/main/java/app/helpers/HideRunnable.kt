package app.helpers

import app.bottombar2.BottomBarHost
import app.eta.QueuedPresenter

/**
 * Posted with a delay when a message bar is shown (MultiTaskRunnable kind 18); when it fires it
 * hides the bar of the presenter's bottom-bar host. Kind 5 is the message-bar hide.
 */
class HideRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        val presenter = target as QueuedPresenter
        // A screen closed before the delay took its bar with it: there is nothing left to hide.
        val manager = (presenter.view as BottomBarHost? ?: return).bottomBarManager
        // This runnable is the pending auto-hide; it is cleared before hiding, as a manual hide does.
        manager.pendingRunnable = null
        manager.hideCallbacks.hide()
    }
}
