/*
 * Paints a fading background behind a row swiped to the left and moves the row itself.
 * drawUnderlay sizes and fades the drawable from the swipe distance. applySwipeOffset translates
 * the row, fades it the same way and may raise its elevation once. resetView undoes all of it. The
 * original elevation is kept in the view tag that RecyclerView's ItemTouchHelper uses, so these
 * calls must be paired for it to be restored.
 */
package app.holders

import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.R

public class SwipeUnderlayPainter(val background: Drawable) {

    fun drawUnderlay(canvas: Canvas, itemView: View, translationX: Float) {
        // Only a leftward swipe, meaning negative translation, draws anything; zero or rightward
        // offsets leave the canvas untouched.
        if (translationX < 0.0f) {
            val originalRight: Int = itemView.right
            val originalTop = itemView.top.toFloat()
            val originalBottom = itemView.bottom
            val bound: Int
            // Past half the width (shr 1), the left edge follows the row; otherwise the drawable
            // starts at the row's resting left.
            if (-translationX > (itemView.width shr 1)) {
                bound = translationX.toInt() + itemView.left
            } else {
                bound = itemView.left
            }
            background.setBounds(bound, originalTop.toInt(), originalRight, originalBottom)
            var progress = translationX + (itemView.width / 2.toFloat())
            // Fully opaque until half the width is swiped, then fades linearly to 0. With width
            // 400, -100 gives 255, -300 gives 0.5 → 127, and -400 or more gives 0.
            val invProgress = (Math.min(progress, 0.0f) / (itemView.width / 2.toFloat()) + 1.0f).coerceAtLeast(0.0f)
            val a = (invProgress * 255).toInt()
            background.setAlpha(a)
            background.draw(canvas)
        }
    }

    companion object {
        fun applySwipeOffset(view: View, translationX: Float, translationY: Float, useElevation: Boolean) {
            if (useElevation) {
                val context = view.context
                val isNightMode = (context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                // Elevation is raised only outside night mode.
                if (!isNightMode) {
                    val existingElevation = view.getTag(R.id.item_touch_helper_previous_elevation)
                    // A stored tag means elevation was already raised, so repeated calls add 1
                    // only once and keep the first original value.
                    val shouldSetElevation = existingElevation == null
                    if (shouldSetElevation) {
                        val originalElevation = ViewCompat.getElevation(view)
                        ViewCompat.setElevation(view, view.elevation + 1.0f)
                        view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
                    }
                }
            }
            view.translationX = translationX
            view.translationY = translationY
            val progress = translationX + (view.width / 2.toFloat())
            // Applies the same alpha curve as the underlay, so the row and its background fade
            // together.
            view.alpha = (Math.min(progress, 0.0f) / (view.width / 2.toFloat()) + 1.0f).coerceAtLeast(0.0f)
        }

        fun resetView(view: View) {
            val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
            // Elevation is restored only when a Float was stored. The tag is cleared either way,
            // so a later swipe records a fresh value.
            if (tag != null && tag is Float) {
                ViewCompat.setElevation(view, (tag as Float).toFloat())
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null)
            view.translationX = 0.0f
            view.translationY = 0.0f
            view.alpha = 1.0f
        }
    }
}
