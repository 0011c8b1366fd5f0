// Stand-in for Firebase In-App Messaging Display's SwipeDismissTouchListener (firebase-inappmessaging-display, not served): a horizontal swipe past half the view's width dismisses it.
package fiamdisplay

import android.view.MotionEvent
import android.view.View

/** What a swipe-dismissed message does once it is gone. */
fun interface DismissCallbacks {
    fun onDismiss(view: View)
}

open class TouchDismissListener(@JvmField val view: View, @JvmField val callbacks: DismissCallbacks) : View.OnTouchListener {
    private var downX = 0f
    private var swiping = false

    /** Where the view is moved as it follows the finger. */
    protected open var translationX: Float
        get() = view.translationX
        set(value) {
            view.translationX = value
        }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                if (swiping || Math.abs(dx) > 8f) {
                    swiping = true
                    translationX = dx
                }
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                if (swiping && Math.abs(dx) > view.width / 2f) {
                    callbacks.onDismiss(view)
                } else {
                    translationX = 0f
                    if (!swiping) v.performClick()
                }
                swiping = false
            }
            MotionEvent.ACTION_CANCEL -> {
                translationX = 0f
                swiping = false
            }
        }
        return swiping
    }
}
