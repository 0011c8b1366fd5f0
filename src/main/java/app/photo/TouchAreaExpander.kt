/*
 * A Runnable that enlarges a view's touch area by padding its hit rectangle and adding a
 * TouchDelegate for that rectangle to the parent. Several views can share one parent through a
 * single composite delegate. The first run wraps any plain delegate already present into a new
 * composite, and later runs add to it. The hit rectangle is only meaningful after layout. Each run
 * adds another entry, so running twice for the same view adds it twice.
 */
package app.photo

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.support.MultiTouchDelegate as CompositeTouchDelegate

class TouchAreaExpander internal constructor(
	val verticalPadding: Int,
	val horizontalPadding: Int,
	val view: View,
	val parent: View
): Runnable {
	override fun run() {
		val rect: Rect = Rect()
		// For example, a hit rectangle of left 10, top 20, right 50, bottom 60 with vertical 8 and
		// horizontal 4 becomes 6, 12, 54, 68.
		view.getHitRect(rect)
		val top = rect.top
		rect.top = top - verticalPadding
		val bottom = rect.bottom
		rect.bottom = bottom + verticalPadding
		val left = rect.left
		rect.left = left - horizontalPadding
		val right = rect.right
		rect.right = right + horizontalPadding
		var touchDelegate: TouchDelegate? = parent.touchDelegate
		// An existing plain delegate is kept inside the new composite, so it still gets touches.
		if (touchDelegate !is CompositeTouchDelegate) {
			val compositeTouchDelegate: CompositeTouchDelegate = CompositeTouchDelegate(view)
			if (touchDelegate != null) {
				compositeTouchDelegate.delegates.add(touchDelegate)
			}
			parent.touchDelegate = compositeTouchDelegate
		}
		touchDelegate = parent.touchDelegate

		val compositeTouchDelegate: CompositeTouchDelegate = touchDelegate as CompositeTouchDelegate
		val newTouchDelegate: TouchDelegate = TouchDelegate(rect, view)
		compositeTouchDelegate.delegates.add(newTouchDelegate)
	}
}
