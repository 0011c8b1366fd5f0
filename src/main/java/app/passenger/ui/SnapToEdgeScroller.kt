/*
 * Smooth-scrolls a horizontal list so the target item lands at the leading edge. Every item except
 * the first is inset by the spacing_edge_normal dimension. The scroll runs at a fixed
 * milliseconds-per-inch rate but never takes under 150 ms for a nonzero distance.
 */
package app.passenger.ui

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import com.lanviren.taxi.passenger.R

class SnapToEdgeScroller(val serviceTypeList: RecyclerView, val scrollMode: Int) : LinearSmoothScroller(serviceTypeList.context) {

	val edgeOffset = serviceTypeList.context.resources.getDimensionPixelOffset(R.dimen.spacing_edge_normal)

	/**
	 * -1 aligns the item's left edge with the list's, which is the start in LTR; 1 aligns right
	 * edges, which is the start in RTL.
	 */
	override fun getHorizontalSnapPreference(): Int = if (scrollMode == 0) {
		if (serviceTypeList.layoutDirection == View.LAYOUT_DIRECTION_LTR)
			-1
		else
			1
	} else {
		if (serviceTypeList.layoutDirection == View.LAYOUT_DIRECTION_LTR)
			-1
		else
			1
	}

	override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = if (scrollMode == 0) {
		// Milliseconds per pixel is 100 / densityDpi, for example 100 / 400 = 0.25 ms at 400 dpi.
		MILLI_SECONDS_PER_INCH / displayMetrics.densityDpi
	} else {
		MILLI_SECONDS_PER_INCH / displayMetrics.densityDpi
	}

	override fun calculateTimeForScrolling(dx: Int): Int = if (scrollMode == 0) {
		val time = super.calculateTimeForScrolling(dx)
		// A zero duration, meaning nothing to scroll, stays zero; any shorter nonzero time is
		// raised to 150 ms.
		if (time != 0) max(MIN_TIME_FOR_DECELERATION, time) else 0
	} else {
		val time = super.calculateTimeForScrolling(dx)
		if (time != 0) max(MIN_TIME_FOR_DECELERATION, time) else 0
	}

	override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int = if (scrollMode == 0) {
		val isFirst = view == null || serviceTypeList.getChildAdapterPosition(view) == 0
		val isLtr = serviceTypeList.layoutDirection == View.LAYOUT_DIRECTION_LTR
		// Items other than the first get edgeOffset added, positive in LTR and negative in RTL, so
		// they stop inset from the edge the way the first item's decoration insets it. A null view
		// counts as first.
		super.calculateDxToMakeVisible(view, snapPreference) + if (isFirst) 0 else (if (isLtr) edgeOffset else -edgeOffset)
	} else {
		val isFirst = view == null || serviceTypeList.getChildAdapterPosition(view) == 0
		val isLtr = serviceTypeList.layoutDirection == View.LAYOUT_DIRECTION_LTR
		super.calculateDxToMakeVisible(view, snapPreference) + if (isFirst) 0 else (if (isLtr) edgeOffset else -edgeOffset)
	}

	private companion object {
		const val MILLI_SECONDS_PER_INCH = 100f
		const val MIN_TIME_FOR_DECELERATION = 150
	}
}
