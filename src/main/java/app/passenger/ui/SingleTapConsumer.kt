/*
 * Gesture listener that marks only single-tap-up as handled, so GestureDetector.onTouchEvent
 * reports completed taps.
 */
package app.passenger.ui

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapConsumer : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean = true

}
