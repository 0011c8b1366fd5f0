/*
 * Performs one deferred action on a view: action 0 hides it with GONE, and any other value asks
 * the input method manager to show the soft keyboard for it.
 */
package app.passenger.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

class ViewActionRunnable(val targetView: View, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> targetView.visibility = View.GONE
            else -> {
                val imm = targetView.context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(targetView, 0)
            }
        }
    }
}
