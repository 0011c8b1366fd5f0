/*
 * Draws horizontal dividers for a RecyclerView's attached children. onDraw walks the children in
 * order and asks canDrawOnTopEdge, given the previous and current holders, whether to draw at a
 * child's top. It can also add a line under the last adapter item. Each line goes through
 * drawWithAlpha so it fades with its child.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import compat.ColorResolver
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import app.recycler.RecyclerViewHolder
import androidx.recyclerview.widget.RecyclerView.State as RecyclerViewState

class HorizontalDividerDecoration constructor(
    context: Context,
    inset: Int?,
    val canDrawOnTopEdge: Function2<RecyclerViewHolder?, RecyclerViewHolder, Boolean> =
        AlwaysDrawPredicate
) : ItemDecoration() {

    val paint = Paint().apply {
        color = ColorResolver.getColor(context, 2131100601)
        strokeWidth = context.resources.getDimension(2131165294)
    }
    /**
     * Fixed at NONE, so both edge flags in onDraw are false: there is no line above position 0 and
     * none under the last item.
     */
    val edgeMode: EdgeMode = EdgeMode.NONE
    /**
     * The inset is a dimension resource id resolved to pixels; null means the lines run the full
     * padded width.
     */
    val offset: Int = inset?.let {
        context.resources.getDimensionPixelOffset(it)
    } ?: 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerViewState) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val itemCount = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount
        val drawOnOuterEdges =
            edgeMode == EdgeMode.TOP || edgeMode == EdgeMode.TOP_AND_BOTTOM
        val drawOnInnerEdges =
            edgeMode == EdgeMode.BOTTOM || edgeMode == EdgeMode.TOP_AND_BOTTOM

        // Null for the first attached child, which need not be position 0 once the list has
        // scrolled.
        var previousHolder: RecyclerViewHolder? = null
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child) as RecyclerViewHolder
            if (canDrawOnTopEdge.invoke(previousHolder, holder)) {
                if (drawOnOuterEdges || holder.position() != 0) {
                    // Adding translationY keeps the line on rows that are moving during an
                    // animation.
                    val y = child.top.toFloat() + child.translationY
                    drawWithAlpha(
                        paint = paint,
                        alpha = child.alpha,
                        action = DividerDrawAction(c, left, this, y, right, 0)
                    )
                }
            }
            if (drawOnInnerEdges && holder.position() == itemCount - 1) {
                val y = child.bottom.toFloat()
                drawWithAlpha(
                    paint = paint,
                    alpha = child.alpha,
                    action = DividerDrawAction(c, left, this, y, right, 1)
                )
            }
            previousHolder = holder
        }
    }

    companion object {
        // Scales the paint's alpha for a single draw call, then restores it.
        fun drawWithAlpha(paint: Paint, alpha: Float, action: Paint.() -> Unit) {
            val paintAlpha = paint.alpha
            // For example, paint alpha 200 and child alpha 0.5 give 100; coerceIn keeps the result
            // within 0..255.
            paint.alpha = (paintAlpha * alpha).toInt().coerceIn(0, 255)
            action(paint)
            // Restoring the alpha stops the shared paint's fading from building up across children
            // and frames.
            paint.alpha = paintAlpha
        }
    }
}
