package app.helpers

import app.bottombar2.BottomBarHost

/**
 * Posted with a delay when a message bar is shown (MultiTaskRunnable kind 18); when it fires it
 * hides the bar of the bottom-bar host it was shown on. Kind 5 is the message-bar hide.
 */
class HideRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        // The host the bar was shown on (the presenter's view may have gone when the screen closed).
        val manager = (target as BottomBarHost).bottomBarManager
        // This runnable is the pending auto-hide; it is cleared before hiding, as a manual hide does.
        manager.pendingRunnable = null
        manager.hideCallbacks.hide()
    }
}
