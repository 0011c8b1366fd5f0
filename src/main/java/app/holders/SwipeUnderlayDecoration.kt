/*
 * Runs a hint animation on the first row of a RecyclerView to show it can be swiped. At
 * construction it takes the row's view and builds two animators run one after the other: a slide
 * left over 750 ms, then a slide back over 375 ms. Both report to the same update handler. Each
 * draw paints the underlay behind the row at the current offset, shifts the row by that offset and
 * schedules another pass. The set is built here but not started.
 */
package app.holders

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.passenger.ui.AnimatorUpdateHandler

public class SwipeUnderlayDecoration(
    val recyclerView: RecyclerView,
    val underSwipeDrawable: Drawable,
) : RecyclerView.ItemDecoration() {

    /**
     * The holder at adapter position 0 must already be laid out; otherwise construction throws
     * IllegalArgumentException.
     */
    val viewHolder: RecyclerView.ViewHolder = recyclerView.findViewHolderForAdapterPosition(0) ?: throw IllegalArgumentException()
    var offset: Float = 0.toFloat()

    val itemView: View
    val underlayPainter: kotlin.Lazy<SwipeUnderlayPainter> = lazy { SwipeUnderlayPainter(underSwipeDrawable) }
    val animator: AnimatorSet

    init {
        itemView = viewHolder.itemView
        // The slide reaches a fifth of the row width, so a width of 1000 gives -200. Width is read
        // once here, so an unmeasured row gives 0 and no movement.
        val delta = -(itemView.width * 0.2f)
        val swipeWatchAnimator = ValueAnimator.ofFloat(0.0f, delta)
        swipeWatchAnimator.duration = 750L
        swipeWatchAnimator.addUpdateListener(AnimatorUpdateHandler(this, 4))
        val revertAnimator = ValueAnimator.ofFloat(delta, 0.0f)
        revertAnimator.duration = 375L
        revertAnimator.addUpdateListener(AnimatorUpdateHandler(this, 4))
        animator = AnimatorSet()
        animator.playSequentially(swipeWatchAnimator, revertAnimator)
    }


    public override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        underlayPainter.value.drawUnderlay(canvas, itemView, offset)
        SwipeUnderlayPainter.applySwipeOffset(itemView, offset, 0.0f, true)
        // Invalidating on every draw asks for another frame, so each new offset is painted while
        // the animation runs.
        recyclerView.invalidateItemDecorations()
    }
}
