/*
 * Makes a single tap on a horizontal RecyclerView item smoothly scroll the list to that item,
 * while leaving all touch handling to the list itself.
 */
package app.passenger.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerTapListener(
    val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener {

    /**
     * SingleTapConsumer makes onTouchEvent return true only for a completed single tap.
     */
    val gestureDetector = GestureDetector(recyclerView.context, SingleTapConsumer())

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        // The detector is fed only events that land on a child; touches in the gaps between items
        // are ignored.
        view.findChildViewUnder(e.x, e.y)?.run {
            // a single tap smoothly scrolls the list to the tapped item
            if (gestureDetector.onTouchEvent(e)) {
                val position = view.getChildAdapterPosition(this)
                recyclerView.run {
                    // Throws ClassCastException unless the list uses a LinearLayoutManager.
                    val manager = layoutManager as LinearLayoutManager
                    val scroller = SnapToEdgeScroller(this, 1)
                    scroller.targetPosition = position
                    manager.startSmoothScroll(scroller)
                }
            }
        }
        // Always returns false, so the RecyclerView and its children keep receiving every event,
        // and scrolling and clicks still work.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {
        // nothing
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // nothing
    }

}
