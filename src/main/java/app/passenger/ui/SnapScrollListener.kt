/*
 * Snaps a horizontal RecyclerView to an item once scrolling goes idle. onScrolled sums dx into
 * pendingDx. On idle, the sign of that sum and the layout direction pick the first child still
 * visible enough at the leading edge. A SnapToEdgeScroller is then started toward that child's
 * adapter position, and the sum is cleared. The layout manager must be a LinearLayoutManager.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SnapScrollListener(val scrollMode : Int) : RecyclerView.OnScrollListener() {

	var pendingDx = 0

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		pendingDx += dx
	}

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		when (scrollMode) {
			0 -> {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// True when the user moved back toward the start: negative dx in LTR, positive
					// in RTL.
					val userDX = if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_LTR)
						pendingDx < 0
					else
						pendingDx > 0
					val layoutManager = recyclerView.layoutManager as LinearLayoutManager
					var child: View?
					var firstPartiallyVisibleIndex = 0
					val location = IntArray(2)
					for (i in 0 until recyclerView.childCount) {
						child = layoutManager.getChildAt(i)!!
						// Example with width 200 and left at -100: moving back, slop 150 gives 50
						// > 0 and the child is chosen; otherwise slop 50 gives -50 and the next
						// child is tested.
						val divider = if (userDX) 0.75f else 0.25f
						val slop = (child.width * divider).toInt()
						child.getLocationInWindow(location)
						if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL)
							// The x is mirrored to measure from the right, so the same > 0 test
							// works in RTL.
							location[0] = recyclerView.width - location[0] - child.width
						if (location[0] + slop > 0) {
							// Loop index plus the first attached child's adapter position; if no
							// child matches, the target stays 0.
							firstPartiallyVisibleIndex = i + recyclerView.getChildAdapterPosition(layoutManager.getChildAt(0)!!)
							break
						}
					}
					val smoothScroller = SnapToEdgeScroller(recyclerView, 0)
					smoothScroller.targetPosition = firstPartiallyVisibleIndex
					layoutManager.startSmoothScroll(smoothScroller)
					pendingDx = 0
				}
			}
			else -> {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					val userDX = if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_LTR)
						pendingDx < 0
					else
						pendingDx > 0
					val layoutManager = recyclerView.layoutManager as LinearLayoutManager
					var child: View?
					var firstPartiallyVisibleIndex = 0
					val location = IntArray(2)
					for (i in 0 until recyclerView.childCount) {
						child = layoutManager.getChildAt(i)!!
						val horizontalBoundaryFactor = if (userDX) 0.75f else 0.25f
						val slop = (child.width * horizontalBoundaryFactor).toInt()
						child.getLocationInWindow(location)
						if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL)
							location[0] = recyclerView.width - location[0] - child.width
						if (location[0] + slop > 0) {
							firstPartiallyVisibleIndex = i + recyclerView.getChildAdapterPosition(layoutManager.getChildAt(0)!!)
							break
						} }

					val smoothScroller = SnapToEdgeScroller(recyclerView, 1)
					smoothScroller.targetPosition = firstPartiallyVisibleIndex
					layoutManager.startSmoothScroll(smoothScroller)
					pendingDx = 0
				}
			}
		}
	}
}
