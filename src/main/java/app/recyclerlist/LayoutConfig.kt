package app.recyclerlist

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list's rows, read from dimension resources (0 means no space):
 * [itemGapRes] between two rows, [edgeGapRes] before the first and after the last row, and
 * [sideGapRes] on both sides across the list's direction. Follows the orientation of a
 * LinearLayoutManager (vertical for any other manager) and mirrors in right-to-left layouts.
 */
class LayoutConfig @JvmOverloads constructor(
    resources: Resources,
    @DimenRes itemGapRes: Int = 0,
    @DimenRes edgeGapRes: Int = 0,
    @DimenRes sideGapRes: Int = 0
) : RecyclerView.ItemDecoration() {

    val itemGap = pixels(resources, itemGapRes)
    val edgeGap = pixels(resources, edgeGapRes)
    val sideGap = pixels(resources, sideGapRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val before = if (position == 0) edgeGap else itemGap
        val after = if (position == count - 1) edgeGap else 0
        val manager = parent.layoutManager
        val horizontal = manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            val ltr = parent.layoutDirection == View.LAYOUT_DIRECTION_LTR
            outRect.left = if (ltr) before else after
            outRect.right = if (ltr) after else before
            outRect.top = sideGap
            outRect.bottom = sideGap
        } else {
            outRect.top = before
            outRect.bottom = after
            outRect.left = sideGap
            outRect.right = sideGap
        }
    }

    private companion object {
        fun pixels(resources: Resources, @DimenRes res: Int): Int =
            if (res == 0) 0 else resources.getDimensionPixelOffset(res)
    }
}
