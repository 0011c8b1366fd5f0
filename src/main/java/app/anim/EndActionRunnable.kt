package app.anim

import android.view.View
import app.presenter.state.PanelState
import app.request.ExpandablePanel

/**
 * Runs when a view animation ends. Kind 2 settles an ExpandablePanel in the state it was moving
 * toward and gives its view the final look of that state.
 */
class EndActionRunnable(private val kind: Int, private val target: Any, private val flag: Boolean) : Runnable {
  override fun run() {
    when (kind) {
      2 -> {
        val panel = target as ExpandablePanel
        panel.state = if (flag) PanelState.MINIMIZED else PanelState.MAXIMIZED
        // The animation is over, so there is nothing left to cancel.
        panel.animator = null
        val view = panel.view as View? ?: return
        panel.applyState(view, flag)
      }
      else -> throw IllegalArgumentException("Unknown end action $kind")
    }
  }
}
