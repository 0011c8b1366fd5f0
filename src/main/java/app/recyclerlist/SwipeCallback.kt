/*
 * ItemTouchCallback behind a grid list's swipe gestures: getMovementFlags decides which holders
 * may move, and onChildDraw paints the area under a moving row and offsets the row. When a holder
 * whose isEnabled is false travels past half its width, stopSwipe ends the gesture through the
 * controller's ItemTouchHelper. onSwiped clears the row's activated state and resets its view.
 */
package app.recyclerlist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewHolder
import app.grid.Toggleable
import app.holders.SwipeUnderlayPainter
import app.swipe.SwipeStopAction
import itemtouch.ItemTouchCallback
import sectionlist.ListGroup

class SwipeCallback(
    val listController: BaseListController,
    val underSwipeDrawable: Drawable
) : ItemTouchCallback() {

    /**
     * Lazily created painter of the area under a swiped item
     */
    val drawerLazy: Lazy<SwipeUnderlayPainter> = lazy { SwipeUnderlayPainter(underSwipeDrawable) }

    /**
     * Erase content of canvas under view
     */
    val clearPaint: Paint = Paint().apply {
        setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
    }

    override fun onSwiped(recyclerView: RecyclerView, viewHolder: RecyclerViewHolder) {
        val v = viewHolder.itemView
        v.isActivated = false
        SwipeUnderlayPainter.resetView(v)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerViewHolder
    ): Int {
        // Up/down drag and left swipe; ListGroup holders do not move
        val drag = if (listController.swipeEnabled && viewHolder !is ListGroup) 3 else 0
        val swipe = if (viewHolder !is ListGroup) 4 else 0
        // Swipe directions sit at bits 8–15 (the 0xff00 mask that stopSwipe tests) and drag at
        // bits 16–23; with drag 3 and swipe 4, the result is 0x30000 or 7 or 0x400 = 0x30407, and
        // a ListGroup holder gets 0.
        return (drag shl 16) or (swipe or drag or (swipe shl 8))
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        var deltaX = dX
        val v = viewHolder.itemView
        // The activated state follows whether the user is still touching the row.
        v.isActivated = isCurrentlyActive

        // A released row at rest gets the clearing paint drawn next to it and its offset reset,
        // and no underlay is drawn.
        if (deltaX == 0f && !isCurrentlyActive) {
            canvas.drawRect(
                v.right + deltaX,
                v.top.toFloat(),
                v.right.toFloat(),
                v.bottom.toFloat(),
                clearPaint
            )
            SwipeUnderlayPainter.applySwipeOffset(v, deltaX, dY, false)
            return
        }
        drawerLazy.value.drawUnderlay(canvas, v, deltaX)
        // If swipe is disabled and item did travel half of its width
        (viewHolder as? Toggleable)?.apply {
            // Only a Toggleable holder that is not enabled gets stopped, once it has moved left
            // past half its width; for example, with width 400, a dX of -201 triggers the stop and
            // the row is drawn at -200.
            if (!isEnabled && (v.width / 2) < -deltaX) {
                stopSwipe(viewHolder)
                deltaX = (-v.width / 2).toFloat()
            }
        }
        SwipeUnderlayPainter.applySwipeOffset(v, deltaX, dY, isCurrentlyActive)
    }

    /**
     * Ends the swipe of [viewHolder] through the controller's item touch helper
     */
    fun stopSwipe(viewHolder: RecyclerViewHolder) {
        // Without a helper, there is no swipe to stop.
        val helper = listController.itemTouchHelper ?: return
        val releaseAction = SwipeStopAction(7, listController, viewHolder)
        val recycler = helper.recyclerView
        // The flags are converted for the RecyclerView's layout direction and then masked with
        // 0xff00, so only a holder with some swipe direction is released.
        val flags = helper.callback.getMovementFlags(recycler, viewHolder)
        // Swipe direction bits
        if ((ItemTouchCallback.toRelativeFlags(flags, ViewCompat.getLayoutDirection(recycler)) and 0xff00) != 0) {
            if (viewHolder.itemView.parent === helper.recyclerView) {
                // Clearing the active pointer and selecting null releases the holder, with
                // releaseAction handed to select; a view that is not a direct child of the
                // helper's RecyclerView is only logged.
                helper.activePointerId = -1
                helper.select(null, 1, releaseAction)
            } else {
                Log.e(
                    "ItemTouchHelper",
                    "Stop swipe has been called with a view holder which is not a child of the RecyclerView controlled by this ItemTouchHelper."
                )
            }
        } else {
            Log.e("ItemTouchHelper", "Stop swipe has been called but swiping is not enabled")
        }
    }
}
