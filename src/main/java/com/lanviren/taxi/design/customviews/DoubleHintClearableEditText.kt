/*
 * Draws an extra right-aligned hint string in the bottom-right corner of the clearable text field,
 * over the normal text and left of the clear icon while that icon is shown; setting secondHintText
 * redraws the view.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.ui.colors.ColorPalette
import com.lanviren.taxi.design.R

class DoubleHintClearableEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
): ClearableEditText(context, attrs) {
    private val drawablePadding = resources.getDimension(R.dimen.designsystem2_icon_top_padding)
    var secondHintText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    private val secondHintColor: Int =
            ColorPalette.colorSource.getColors(context).textColors.getColorAt(5)

    private val fontMetrics = Paint.FontMetrics()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The text paint is the same one used for the normal text, so its color and alignment are
        // saved here and restored at the end.
        val oldColor = paint.color
        val oldAlign = paint.textAlign

        paint.color = secondHintColor
        paint.textAlign = Paint.Align.RIGHT

        // Room for the right compound drawable is reserved only while the clear icon is shown
        val drawableWidth: Float = if (clearIconVisible) compoundDrawables[2]!!.intrinsicWidth + drawablePadding else 0f
        // With RIGHT alignment x is where the hint ends; e.g. width 400, paddingRight 16, a
        // 24-wide icon and 8 padding give x = 352.
        val x = canvas.width - paddingRight - drawableWidth

        paint.getFontMetrics(fontMetrics)
        // Subtracting fontMetrics.bottom lifts the baseline so that descenders end at the bottom
        // padding edge.
        val y = canvas.height - paddingBottom - fontMetrics.bottom
        canvas.drawText(secondHintText ?: "", x, y, paint)

        paint.color = oldColor
        paint.textAlign = oldAlign
    }
}
