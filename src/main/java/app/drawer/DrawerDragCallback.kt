/*
 * A ViewDragHelper callback that lets the DrawerLayout drawer on edgeGravity be dragged. It picks
 * which child may be captured and clamps that child's horizontal position between fully hidden and
 * fully shown. Each position becomes an on-screen fraction, and on release the drawer settles
 * fully open or fully closed. Drag-state changes from the layout's left and right draggers are
 * merged into its drawer state, and open or close transitions go to listeners and accessibility.
 * dragHelper must be assigned before edge drags, state changes or releases arrive, since those
 * paths use it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.drawer

import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.customview.widget.ViewDragHelper.Callback as ViewDragCallback
import androidx.customview.widget.ViewDragHelper as DragHelper
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener as DrawerEventListener
import androidx.drawerlayout.widget.DrawerLayout.LayoutParams as DrawerLayoutParams
import app.runnables.PeekRunnable

class DrawerDragCallback(val drawerLayout: DrawerLayout, val edgeGravity: Int) : ViewDragCallback() {

	val peekRunnable = PeekRunnable(this, 2)
	lateinit var dragHelper: DragHelper

	/**
	 * Keeps the drawer between hidden and shown. A left drawer 300 wide allows [-300, 0], so left
	 * = -400 becomes -300. A right drawer 300 wide in a 1080-wide layout allows [780, 1080].
	 */
	override fun clampViewPositionHorizontal(view: View, left: Int, dx: Int): Int {

		var minLeft: Int
		var maxLeft: Int

		if (drawerLayout.checkDrawerViewAbsoluteGravity(view, Gravity.LEFT)) {
			minLeft = -view.width
			maxLeft = 0
		} else {
			maxLeft = drawerLayout.width
			minLeft = maxLeft - view.width
		}
		return Math.max(minLeft, Math.min(left, maxLeft))
	}

	/**
	 * Returning the current top keeps vertical position fixed.
	 */
	override fun clampViewPositionVertical(view: View, top: Int, dy: Int): Int {
		return view.top
	}

	/**
	 * Non-drawer children get a zero range, so the helper does not treat them as horizontally
	 * draggable.
	 */
	override fun getViewHorizontalDragRange(view: View): Int {
		return if (drawerLayout.isDrawerView(view)) view.width else 0
	}

	override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {

		val toCapture: View?

		// Edge flag 1 is the left edge
		toCapture = if ((edgeFlags and 1) == 1) {
			drawerLayout.findDrawerWithGravity(Gravity.LEFT)
		} else {
			drawerLayout.findDrawerWithGravity(Gravity.RIGHT)
		}

		// Lock mode 0 is DrawerLayout's unlocked mode, so locked drawers are never captured from
		// the edge.
		if (toCapture != null && drawerLayout.getDrawerLockMode(toCapture) == 0) {
			dragHelper.captureChildView(toCapture, pointerId)
		}
	}

	override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
		// The peek runnable is only scheduled here and is not cancelled by this callback.
		drawerLayout.postDelayed(peekRunnable, 160L)
	}

	override fun onViewCaptured(view: View, activePointerId: Int) {
		val lp = view.layoutParams as DrawerLayoutParams
		lp.isPeeking = false

		// The drawer on the side opposite edgeGravity is closed when capture begins.
		val childGravity = if (edgeGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
		val anchorDrawer = drawerLayout.findDrawerWithGravity(childGravity)
		anchorDrawer?.let { drawerLayout.closeDrawer(it) }
	}

	override fun onViewDragStateChanged(state: Int) {

		val openedView = dragHelper.capturedView

		val leftState = drawerLayout.mLeftDragger.viewDragState
		val rightState = drawerLayout.mRightDragger.viewDragState

		// 1 = dragging, 2 = settling, 0 = idle
		val newLockMode: Int = when {

			// Dragging outranks settling, which outranks idle. With left settling (2) and right
			// dragging (1), the result is 1.
			leftState == 1 || rightState == 1 -> 1
			leftState == 2 || rightState == 2 -> 2
			else -> 0
		}

		// Transitions are dispatched only when this helper goes idle with a captured view resting
		// exactly fully hidden (0) or fully shown (1).
		if (openedView != null && state == 0) {
			val lp = openedView.layoutParams as DrawerLayoutParams
			val onscreen = lp.onScreen
			if (onscreen == 0f) {
				val dispatchedView1 = openedView
				val lp1 = dispatchedView1.layoutParams as DrawerLayoutParams
				// Testing the open bit first means a close is dispatched once, not on every idle
				// event.
				if ((lp1.openState and 1) == 1) {
					lp1.openState = 0

					val listeners = drawerLayout.mListeners
					// Listeners are notified from last to first.
					if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerClosed(dispatchedView1)

					drawerLayout.updateChildrenImportantForAccessibility(dispatchedView1, false)
					drawerLayout.updateChildAccessibilityAction(dispatchedView1)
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

					val listeners = drawerLayout.mListeners
					if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerOpened(dispatchedView)

					drawerLayout.updateChildrenImportantForAccessibility(dispatchedView, true)
					drawerLayout.updateChildAccessibilityAction(dispatchedView)
					if (drawerLayout.hasWindowFocus()) drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
				}
			}
		}

		// Listeners hear onDrawerStateChanged only when the merged state actually changes.
		if (newLockMode != drawerLayout.mDrawerState) {
			drawerLayout.mDrawerState = newLockMode
			val listeners = drawerLayout.mListeners
			if (listeners != null) for (i in listeners.indices.reversed()) (listeners[i] as DrawerEventListener).onDrawerStateChanged(newLockMode)
		}
	}

	override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
		val childWidth = changedView.width

		// Fraction of the drawer that is on screen.
		var offset: Float
		offset = if (drawerLayout.checkDrawerViewAbsoluteGravity(changedView, Gravity.LEFT)) {
			(childWidth + left).toFloat()
		} else {
			(drawerLayout.width - left).toFloat()
		}
		// For a left drawer 300 wide at left = -150, the offset is (300 - 150) / 300 = 0.5. For a
		// right drawer in a 1080-wide layout at left = 930, it is (1080 - 930) / 300 = 0.5.
		offset /= childWidth

		drawerLayout.setDrawerViewOffset(changedView, offset)
		// A drawer with zero offset is made INVISIBLE rather than left drawn off-screen.
		changedView.visibility = if (offset == 0f) View.INVISIBLE else View.VISIBLE
		drawerLayout.invalidate()

	}

	override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
		var left: Int
		val offset = (releasedChild.layoutParams as DrawerLayoutParams).onScreen
		val childWidth = releasedChild.width

		if (drawerLayout.checkDrawerViewAbsoluteGravity(releasedChild, Gravity.LEFT)) {
			// A rightward fling opens a left drawer, and a leftward fling closes it whatever the
			// offset. A still release opens it only past half, so offset 0.6 gives left 0.
			left = if (xvel > 0 || xvel == 0f && offset > .5f) 0 else -childWidth
		} else {
			val width = drawerLayout.width
			left = if (xvel < 0 || xvel == 0f && offset > .5f) width - childWidth else width
		}

		dragHelper.settleCapturedViewAt(left, releasedChild.top)
		drawerLayout.invalidate()
	}

	override fun tryCaptureView(child: View, pointerId: Int): Boolean {
		// Only an unlocked drawer on this callback's edge can be captured.
		return drawerLayout.isDrawerView(child) && drawerLayout.checkDrawerViewAbsoluteGravity(child, edgeGravity)
			&& drawerLayout.getDrawerLockMode(child) == 0
	}
}
