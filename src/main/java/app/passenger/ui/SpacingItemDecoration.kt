/*
 * Adds horizontal gaps around a RecyclerView's items: edge spacing before the first item, item
 * spacing after every item but the last, and after the last item enough room for it to scroll to
 * the start edge. Start and end are mapped to left and right by layout direction.
 */
package app.passenger.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.taxi.passenger.R

class SpacingItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    val itemSpacing = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin_small)
    val edgeSpacing = resources.getDimensionPixelOffset(R.dimen.spacing_edge_normal)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position get no offsets.
        if (position == -1) return

        val itemCount = state.itemCount
        val start = if (position == 0) edgeSpacing else 0
        val end = if (position < itemCount - 1) {
            itemSpacing
        } else if (itemCount > 0 && position == itemCount - 1) {
            // The last item is measured so that its trailing space lets it scroll to the start edge
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED))
            // The width is 0 before the first layout, so measure and layout give it a real value.
            // Example: parent 1080, item 300 and edge 48 leave 732.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            parent.width - view.width - edgeSpacing
        } else {
            0
        }
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            outRect.left = start
            outRect.right = end
        } else {
            outRect.left = end
            outRect.right = start
        }
    }
}
