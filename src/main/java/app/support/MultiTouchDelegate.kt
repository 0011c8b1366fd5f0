/*
 * Passes each touch event to every delegate in a list and reports whether any of them handled it.
 */
package app.support

import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class MultiTouchDelegate(initialView: View) : TouchDelegate(null, initialView) {
    val delegates: ArrayList<TouchDelegate?> = ArrayList()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val og_x = event.x
        val og_y = event.y
        var handled = false
        // every delegate is offered the event at its original coordinates
        for (child_delegate in delegates) {
            event.setLocation(og_x, og_y)
            // The delegate is called before handled is checked, so every delegate still gets the
            // event after one has handled it; a null entry throws.
            if ( child_delegate!!.onTouchEvent(event) || handled) {
                handled = true
            }
        }
        return handled
    }
}
