/*
 * Draws a horizontal progress line split into stepsCount equal segments separated by gaps.
 * Segments before currentStep use the passed paint and later ones the remaining paint; the current
 * segment is then overdrawn with the passed paint for stepFraction of its length. Only setting
 * stepsCount redraws the view, so after changing currentStep or stepFraction the caller must
 * invalidate.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.colors.ColorPalette
import com.lanviren.taxi.design.R

/**
 * Represents a line, which might consist of several steps.
 */
class StoryLineView(
        context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    var currentStep: Int = 0
    var stepFraction = 0f
    var stepsCount: Int = 1
        set(value) {
            field = value
            invalidate()
        }

    private val passedPaint: Paint
    private val remainingPaint: Paint
    private val gap: Float

    init {
        val palette = ColorPalette.colorSource.getColors(context)
        val colorPassed = palette.textColors.getColorAt(9)
        passedPaint = Paint().apply {
            strokeWidth = resources.getDimension(R.dimen.story_line_stroke_width)
            color = colorPassed
            style = Paint.Style.STROKE
        }

        val remainingColor = palette.lightPalette.getColorAt(1)
        remainingPaint = Paint().apply {
            strokeWidth = resources.getDimension(R.dimen.story_line_stroke_width)
            color = remainingColor
            style = Paint.Style.STROKE
        }

        gap = resources.getDimension(R.dimen.story_line_gap)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn once currentStep reaches stepsCount; with a non-negative currentStep
        // this also skips the division below when stepsCount is zero.
        if (currentStep >= stepsCount) {
            return
        }

        // Example: width 300, gap 10 and three steps give segments 93.3 wide starting at x 0,
        // 103.3 and 206.7.
        val lineWidth: Float = (canvas.width - gap * (stepsCount - 1)) / stepsCount
        val lineCenterY: Float = canvas.height / 2f

        for (step in 0 until stepsCount) {

            val startX: Float = step * gap + step * lineWidth
            val stopX: Float = startX + lineWidth
            val paint = if (step < currentStep) {
                passedPaint
            } else {
                remainingPaint
            }
            canvas.drawLine(startX, lineCenterY, stopX, lineCenterY, paint)
        }

        val currentTailStartX: Float = currentStep * gap + currentStep * lineWidth
        // With currentStep 1 and stepFraction 0.5 the tail runs from 103.3 to 150.
        val currentTailStopX = currentTailStartX + stepFraction * lineWidth

        canvas.drawLine(currentTailStartX, lineCenterY, currentTailStopX, lineCenterY, passedPaint)
    }
}
