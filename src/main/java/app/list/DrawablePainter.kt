package app.list

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Paints a list row's drawable into the area it is given (PainterFactoryLambda kinds 15/16 make
 * one for an icon row and for a drawable row).
 */
class DrawablePainter(val drawable: Drawable?) {

    /** Draws the drawable scaled to the given size; a row without a drawable paints nothing. */
    fun draw(canvas: Canvas, width: Int, height: Int) {
        val drawable = drawable ?: return
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
}
