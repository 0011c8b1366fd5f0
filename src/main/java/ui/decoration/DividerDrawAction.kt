/*
 * Draws one horizontal line at height y, inset at both ends by the decoration's offset. For
 * example, with left 0, right 1080 and offset 16, it runs from 16 to 1064.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.Paint

class DividerDrawAction(
    val canvas: Canvas,
    val left: Int,
    val decoration: HorizontalDividerDecoration,
    val y: Float,
    val right: Int,
    val kind: Int
) : Function1<Paint, Unit> {
    override fun invoke(paint: Paint) {
        // Both branches draw the same line, so kind 0 (top edge in onDraw) and kind 1 (bottom
        // edge) differ only in the y passed in.
        when (kind) {
            0 -> canvas.drawLine(
                left + decoration.offset.toFloat(),
                y,
                right - decoration.offset.toFloat(),
                y,
                paint
            )

            else -> canvas.drawLine(
                left + decoration.offset.toFloat(),
                y,
                right - decoration.offset.toFloat(),
                y,
                paint
            )
        }
    }
}
