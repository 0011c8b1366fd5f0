/*
 * Adds spacing around carousel items and sizes them, or draws lines over the list; the constructor
 * used sets tag, and tag picks the branch in getItemOffsets and onDraw. The Resources constructor
 * stores two lazy dimensions: paint holds the gap between items and spacing holds the gap at the
 * list edges. getItemOffsets reads both and also rewrites each item's layout width. The
 * no-argument constructor stores a Paint and an empty list, and onDraw draws one line for each
 * entry of that list.
 */
package app.grid

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import dimens.DimensionValueProvider
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as RecyclerViewState
import java.util.Collections

/**
 * Item decoration for a carousel. Built with [Resources] it spaces the items and sizes them to the
 * list width; built without arguments it draws debug lines.
 */
class CarouselItemDecoration : ItemDecoration {
    /** 0 for the spacing decoration, 1 for the debug lines. */
    val tag: Int

    /** The debug line paint, or the lazy spacing between items. */
    val paint: Any

    /** The debug lines, or the lazy spacing at the list edges. */
    val spacing: Any

    /**
     * Stroke width and colour set here are defaults only, because onDraw replaces the stroke width
     * from a dimension resource and recomputes the colour before each line.
     */
    constructor() : super() {
        tag = 1
        val linePaint = Paint()
        paint = linePaint
        spacing = Collections.unmodifiableList(ArrayList<Any>())
        linePaint.strokeWidth = 5.0f
        linePaint.color = Color.MAGENTA
    }

    /**
     * Both dimensions are wrapped in lazy, so neither provider runs until the first getItemOffsets
     * call reads it.
     */
    constructor(resources: Resources) : super() {
        tag = 0
        paint = lazy(DimensionProvider(resources))
        spacing = lazy(DimensionValueProvider(resources))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerViewState) {
        when (tag) {
            0 -> {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // A view with no adapter position, reported as -1, keeps outRect unchanged, and
                // its width is not rewritten.
                if (childAdapterPosition != -1) {
                    val lastItemPosition = state.itemCount - 1
                    val edgeSpacing = spacing as Lazy<*>
                    val start = if (childAdapterPosition == 0) {
                        (edgeSpacing.value as Number).toInt()
                    } else {
                        0
                    }
                    // With itemCount 3, position 0 gets start = edge and end = gap, position 1
                    // gets 0 and gap, and position 2 gets 0 and edge; with itemCount 1, position 0
                    // gets the edge spacing on both sides.
                    val end = if (childAdapterPosition < lastItemPosition) {
                        ((paint as Lazy<*>).value as Number).toInt()
                    } else {
                        (edgeSpacing.value as Number).toInt()
                    }
                    // In right-to-left layouts the sides swap, so the first item's edge spacing
                    // lands on its right.
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                        outRect.left = start
                        outRect.right = end
                    } else {
                        outRect.left = end
                        outRect.right = start
                    }
                    // Each item fills the list width less the spacing at both edges.
                    view.layoutParams.width = parent.measuredWidth - (edgeSpacing.value as Number).toInt() * 2
                }
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerViewState) {
        when (tag) {
            1 -> {
                val linePaint = paint as Paint
                linePaint.strokeWidth = parent.resources.getDimension(2131165458)
                // The loop body never reads line, so every entry draws the same line.
                for (line in spacing as List<*>) {
                    // Magenta blended towards blue by a fraction of zero.
                    val inverse = 1.0f - 0.0f
                    // Because the blend fraction is zero, each channel equals the magenta value
                    // and blue adds nothing.
                    val alpha = Color.alpha(Color.MAGENTA) * inverse + Color.alpha(Color.BLUE) * 0.0f
                    val red = Color.red(Color.MAGENTA) * inverse + Color.red(Color.BLUE) * 0.0f
                    val green = Color.green(Color.MAGENTA) * inverse + Color.green(Color.BLUE) * 0.0f
                    val blue = Color.blue(Color.MAGENTA) * inverse + Color.blue(Color.BLUE) * 0.0f
                    linePaint.color = Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
                    val startX: Float
                    val startY: Float
                    val stopX: Float
                    val stopY: Float
                    // A vertical carousel gets a line down the left edge (x = 0) between top and
                    // bottom padding; a horizontal one gets a line along the top (y = 0) between
                    // left and right padding.
                    if (!(parent.layoutManager as CarouselLayoutManager).isHorizontal) {
                        startY = parent.paddingTop.toFloat()
                        stopY = (parent.height - parent.paddingBottom).toFloat()
                        stopX = 0.0f
                        startX = 0.0f
                    } else {
                        startX = parent.paddingLeft.toFloat()
                        stopX = (parent.width - parent.paddingRight).toFloat()
                        stopY = 0.0f
                        startY = 0.0f
                    }
                    canvas.drawLine(startX, startY, stopX, stopY, linePaint)
                }
            }
            else -> {
            }
        }
    }
}
