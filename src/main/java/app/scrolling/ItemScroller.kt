package app.scrolling

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller whose horizontal snap is [snapPreference] (LinearSmoothScroller's SNAP_TO_START
 * -1, SNAP_TO_ANY 0, SNAP_TO_END 1): 0 only brings the target item into view.
 */
class ItemScroller(context: Context, val snapPreference: Int) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = snapPreference
}
