package app.grid

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.screen.ItemHolder
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerViewState

/**
 * Draws the header of the section at the top of the list pinned above the items. When the next
 * header reaches the pinned one, it pushes the pinned header up.
 */
class StickyHeaderDecoration(val adapter: GroupedAdapter) : ItemDecoration() {
    /**
     * Set by the adapter observer so any data change rebuilds the pinned header on the next draw.
     */
    var needsLayout = false

    /**
     * This is used to maintain last applied orientation to recalculate layout for headers
     * when orientation changes.
     */
    var lastOrientation = 0
    var headerView: View? = null

    /**
     * This is used to maintain the adapter position of the last pinned header. Whenever it
     * changes, the pinned header view is created and laid out again.
     */
    var stickyPosition = Int.MIN_VALUE

    init {
        // The observer keeps a reference to this decoration for as long as the adapter holds it.
        adapter.registerAdapterDataObserver(UpdateObserver { needsLayout = true })
    }

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerViewState) {
        if (adapter.getItemCount() == 0) {
            return
        }
        // An empty list or a child without an adapter position draws nothing.
        val topChild = recyclerView.getChildAt(0) ?: return
        val topChildPosition = recyclerView.getChildAdapterPosition(topChild)
        if (topChildPosition == -1) {
            return
        }

        // Find the position of the header of the section holding the top child.
        val sectionCount = ((adapter.callbacks.delegate as ItemHolder).headerItems.sections as ArrayList<*>).size
        var headerPos = 0
        var section = 0
        while (true) {
            // Each section takes its item count plus one header row; e.g. sizes 3 and 2 put
            // headers at 0 and 4.
            val nextHeaderPos = adapter.callbacks.getSubItemCount(section) + 1 + headerPos
            section++
            if (nextHeaderPos > topChildPosition || section >= sectionCount) {
                break
            }
            headerPos = nextHeaderPos
        }

        val orientation = recyclerView.resources.configuration.orientation
        var dirty = false
        if (headerPos != this.stickyPosition) {
            this.stickyPosition = headerPos
            dirty = true
        }

        if (lastOrientation != orientation) {
            lastOrientation = orientation
            dirty = true
        }

        // The header view is created and laid out again only when the pinned section, the
        // orientation or the data changed.
        if (dirty || needsLayout) {
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(headerPos))
            val itemView = holder.itemView
            // A detached header cannot resolve its direction, so it copies the list's direction.
            if (recyclerView.isLayoutDirectionResolved && !itemView.canResolveLayoutDirection()) {
                itemView.layoutDirection = recyclerView.layoutDirection
            }
            adapter.onBindViewHolder(holder, headerPos)
            needsLayout = false
            headerView = itemView

            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            // Height is unspecified so the header takes its natural height.
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.paddingLeft + recyclerView.paddingRight,
                itemView.layoutParams.width
            )
            itemView.measure(
                childWidthSpec,
                ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    recyclerView.paddingTop + recyclerView.paddingBottom,
                    itemView.layoutParams.height
                )
            )
            itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
        }

        // Find the first child that reaches below the bottom of the pinned header.
        val bottom = headerView!!.bottom
        val childCount = recyclerView.childCount
        var topHeader: View? = null
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            val offset =
                if (headerPos != i && adapter.isHeader(recyclerView.getChildAdapterPosition(child))) bottom - child.height else 0
            val childBottom = if (child.top > 0) child.bottom + offset else child.bottom
            if (childBottom > bottom && child.top <= bottom) {
                topHeader = child
                break
            }
        }
        if (topHeader != null && adapter.isHeader(recyclerView.getChildAdapterPosition(topHeader))) {
            // The next header pushes the pinned header up.
            val pinnedView = headerView!!
            canvas.save()
            // The pinned header moves up by its overlap with the next header; e.g. a 40 px header
            // with the next one at top 25 is drawn at -15.
            canvas.translate(0f, (topHeader.top - pinnedView.height).toFloat())
            pinnedView.draw(canvas)
            canvas.restore()
            return
        }
        val pinnedView = headerView!!
        canvas.save()
        canvas.translate(0f, 0f)
        pinnedView.draw(canvas)
        canvas.restore()
    }
}
