package app.drawer

import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import app.core2.ViewDragCallback
import app.dragging.DragHelper
import app.runnables.PeekRunnable

/**
 * Handles dragging for the drawer on edgeGravity; dragHelper must be assigned before any callback
 * runs, or the lateinit access throws.
 */
class DrawerDragCallback(val drawerLayout: DrawerLayout, val edgeGravity: Int) : ViewDragCallback() {

	val peekRunnable = PeekRunnable(this, 2)
	lateinit var dragHelper: DragHelper

	override fun clampViewPositionHorizontal(view: View, left: Int): Int {

		var minLeft: Int
		var maxLeft: Int

		if (drawerLayout.a(view, Gravity.LEFT)) {
			minLeft = -view.width
			maxLeft = 0
		} else {
			maxLeft = drawerLayout.width
			minLeft = maxLeft - view.width
		}
		// A left drawer moves from fully hidden (-width) to flush at 0. A right drawer moves
		// between layoutWidth - width and layoutWidth, e.g. 780..1080 for a 300 px drawer in a
		// 1080 px layout.
		return Math.max(minLeft, Math.min(left, maxLeft))
	}

	override fun clampViewPositionVertical(view: View, top: Int): Int {
		// Returning the current top keeps the drawer from moving vertically.
		return view.top
	}

	override fun getViewHorizontalDragRange(view: View): Int {
		return if (DrawerLayout.l(view)) view.width else 0
	}

	override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {

		val toCapture: View?

		// Edge flag 1 is the left edge
		toCapture = if ((edgeFlags and 1) == 1) {
			drawerLayout.d(Gravity.LEFT)
		} else {
			drawerLayout.d(Gravity.RIGHT)
		}

		if (toCapture != null && drawerLayout.g(toCapture) == 0) {
			dragHelper.captureChildView(toCapture, pointerId)
		}
	}

	override fun peekDrawer() {
		// The peek is posted after 160 ms instead of running at once.
		drawerLayout.postDelayed(peekRunnable, 160L)
	}

	override fun onViewCaptured(view: View, activePointerId: Int) {
		val lp = view.layoutParams as DrawerLayoutParams
		lp.isPeeking = false

		// Capturing this drawer looks up the drawer on the opposite edge and, if one exists,
		// passes it to drawerLayout.b.
		val childGravity = if (edgeGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
		val anchorDrawer = drawerLayout.d(childGravity)
		anchorDrawer?.let { drawerLayout.b(it) }
	}

	override fun onViewDragStateChanged(state: Int) {

		val openedView = dragHelper.capturedView

		val leftState = drawerLayout.i.dragState
		val rightState = drawerLayout.t.dragState

		// 1 = dragging, 2 = settling, 0 = idle
		val newLockMode: Int = when {

			// Dragging on either side takes priority over settling on the other.
			leftState == 1 || rightState == 1 -> 1
			leftState == 2 || rightState == 2 -> 2
			else -> 0
		}

		// Open and closed events fire only when the helper goes idle. The openState bit stops the
		// same event from firing twice.
		if (openedView != null && state == 0) {
			val lp = openedView.layoutParams as DrawerLayoutParams
			val onscreen = lp.onScreen
			if (onscreen == 0f) {
				val dispatchedView1 = openedView
				val lp1 = dispatchedView1.layoutParams as DrawerLayoutParams
				if ((lp1.openState and 1) == 1) {
					lp1.openState = 0

					val listeners = drawerLayout.l0
					// Iterating from the end keeps indices valid if a listener removes itself
					// during the callback.
					if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerClosed(dispatchedView1)

					drawerLayout.r(dispatchedView1, false)
					drawerLayout.q(dispatchedView1)
					if (drawerLayout.hasWindowFocus()) {
						val rootView = drawerLayout.rootView
						rootView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
					}
				}

			} else if (onscreen == 1f) {
				val dispatchedView = openedView
				val lp2 = dispatchedView.layoutParams as DrawerLayoutParams
				if ((lp2.openState and 1) == 0) {
					lp2.openState = 1

					val listeners = drawerLayout.l0
					if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerOpened(dispatchedView)

					drawerLayout.r(dispatchedView, true)
					drawerLayout.q(dispatchedView)
					if (drawerLayout.hasWindowFocus()) drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
				}
			}
		}

		// onDrawerStateChanged fires only when the combined state actually changes.
		if (newLockMode != drawerLayout.c0) {
			drawerLayout.c0 = newLockMode
			val listeners = drawerLayout.l0
			if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerStateChanged(newLockMode)
		}
	}

	override fun onViewPositionChanged(changedView: View, left: Int, top: Int) {
		val childWidth = changedView.width

		// Fraction of the drawer that is on screen.
		var offset: Float
		offset = if (drawerLayout.a(changedView, Gravity.LEFT)) {
			(childWidth + left).toFloat()
		} else {
			(drawerLayout.width - left).toFloat()
		}
		// With a 300 px left drawer at left = -75, (300 - 75) / 300 = 0.75 is on screen.
		offset /= childWidth

		drawerLayout.p(changedView, offset)
		// A drawer that is fully off screen becomes INVISIBLE, not GONE.
		changedView.visibility = if (offset == 0f) View.INVISIBLE else View.VISIBLE
		drawerLayout.invalidate()

	}

	override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
		var left: Int
		val offset = (releasedChild.layoutParams as DrawerLayoutParams).onScreen
		val childWidth = releasedChild.width

		if (drawerLayout.a(releasedChild, Gravity.LEFT)) {
			// The drawer settles open on velocity toward its edge, or at zero velocity if more
			// than half is shown. Exactly 0.5 closes it.
			left = if (xvel > 0 || xvel == 0f && offset > .5f) 0 else -childWidth
		} else {
			val width = drawerLayout.width
			left = if (xvel < 0 || xvel == 0f && offset > .5f) width - childWidth else width
		}

		dragHelper.settleCapturedViewAt(left, releasedChild.top)
		drawerLayout.invalidate()
	}

	override fun tryCaptureView(child: View, pointerId: Int): Boolean {
		return DrawerLayout.l(child) && drawerLayout.a(child, edgeGravity)
			&& drawerLayout.g(child) == 0
	}
}
