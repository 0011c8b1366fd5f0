/*
 * Measures and places the three toolbar children entirely inside onLayout, with no onMeasure
 * override, in a fixed order. The start button comes first, then the end button, whose room
 * depends on the start button's final width. The title comes last, since its bounds are taken from
 * both buttons' final edges. Children are looked up by id on first use, and gone children are
 * skipped. The end button is narrowed to its first text line after auto-size has picked a size,
 * and the title is measured twice, at its full free width and then at its first line's width.
 */
package com.lanviren.taxi.design.customviews.toolbar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lanviren.taxi.design.R

import kotlin.math.ceil

import androidx.core.widget.TextViewCompat

/**
 * ViewGroup that positions a start button, a title and an end button of a toolbar.
 * All views are measured with exact width and height.
 *
 * - start button is an image button measured with its own layout size, placed at the start edge.
 * - end button is a text view that gets the width left by the start button, shrunk to its first text line,
 *  and is placed at the end edge.
 * - title is centered in the toolbar and kept between the start and end buttons.
 */
class SmartAlignToolbar(
    context: Context,
    attrs: AttributeSet?,
) : ViewGroup(context, attrs) {
    /**
     * Looked up lazily by id; the !! throws if the inflated layout lacks that id.
     */
    private val startButton: ImageButton by lazy { findViewById(R.id.smartToolbarStartButton)!! }
    private val title: AppCompatTextView by lazy { findViewById(R.id.smartToolbarTitle)!! }
    private val endButton: AppCompatTextView by lazy { findViewById(R.id.smartToolbarEndButton)!! }
    /**
     * basePadding is in pixels, as getDimension returns. The auto-size bounds are integer
     * resources passed later with the pixel unit.
     */
    private val basePadding: Float by lazy { resources.getDimension(R.dimen.defaultMargin) }
    private val textAutoSizeMin: Int by lazy { resources.getInteger(R.integer.toolbar_title_auto_size_min) }
    private val textAutoSizeMax: Int by lazy { resources.getInteger(R.integer.toolbar_title_auto_size_max) }
    private val textAutoSizeStep: Int by lazy { resources.getInteger(R.integer.toolbar_title_auto_size_step) }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // rtl is true when the layout direction is LTR. Its true branches put the start button on
        // the left and the end button on the right.
        val rtl = layoutDirection == LAYOUT_DIRECTION_LTR
        val width = right - left
        val height = bottom - top

        // These locals shadow the lazy fields and are null for GONE children, so later steps fall
        // back to basePadding or zero.
        val startButton =
            startButton.takeIf { it.visibility != GONE }
        val title = title.takeIf { it.visibility != GONE }
        val endButton =
            endButton.takeIf { it.visibility != GONE }

        // The layout params' width and height are used as exact pixel sizes. Example: width 1080,
        // a 144 px button and marginStart 16 give 16..160 in the true branch and 920..1064
        // otherwise.
        startButton?.let { button ->
            button.measure(
                makeMeasureSpec(button.layoutParams.width, EXACTLY),
                makeMeasureSpec(button.layoutParams.height, EXACTLY)
            )

            val leftMargin = (button.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val topMargin = (button.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
            val measuredWidth: Int = button.measuredWidth
            val measuredHeight: Int = button.measuredHeight
            if (rtl) {
                // measured[Width|Height] are the same as button[width|height]
                button.layout(
                    leftMargin,
                    topMargin,
                    leftMargin + measuredWidth,
                    topMargin + measuredHeight
                )
            } else {
                button.layout(
                    width - measuredWidth - leftMargin,
                    topMargin,
                    width - leftMargin,
                    topMargin + measuredHeight
                )
            }
        }

        // The room for the end button is the width minus the start button's width and both of its
        // margins. With no visible start button, it gets the whole width.
        endButton?.let { button ->
            val leftMargin = startButton?.let {
                it.width +
                        ((it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0) +
                        ((it.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
            } ?: 0
            val viewWidth = width - leftMargin
            button.measure(
                makeMeasureSpec(viewWidth, EXACTLY),
                makeMeasureSpec(height, EXACTLY)
            )
            button.layout(
                0,
                0,
                viewWidth,
                height,
            )

            val minTextSizePx = textAutoSizeMin
            val maxTextSizePx = textAutoSizeMax
            val presetSizeStepSizePx = textAutoSizeStep

            // Uniform auto-size is turned on with pixel bounds before the first line's width is
            // read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    button,
                    minTextSizePx,
                    maxTextSizePx,
                    presetSizeStepSizePx,
                    TypedValue.COMPLEX_UNIT_PX
                )
            } else {
                button.setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSizePx,
                    maxTextSizePx,
                    presetSizeStepSizePx,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }

            val initialTextSize = button.textSize

            // linesHeight is a width: the first line's width plus basePadding on each side,
            // rounded up, plus one, capped at the room. Example: a 200.4 px line with basePadding
            // 16 gives ceil(232.4)+1 = 234. With no text layout or no lines, it takes the whole
            // room.
            val linesHeight =
                (if (button.layout?.lineCount ?: 0 > 0) {
                    (ceil(button.layout.getLineWidth(0) + basePadding * 2) + 1).toInt()
                } else viewWidth).coerceAtMost(viewWidth)

            // Auto-size is switched off and the size read after enabling it is set back as a fixed
            // size. The text then keeps that size when measured again at the narrower width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(button, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            } else {
                button.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize)

            button.measure(
                makeMeasureSpec(linesHeight, EXACTLY),
                makeMeasureSpec(height, EXACTLY)
            )

            // Both placements span the full height: the true branch uses the right edge, the other
            // branch the left edge.
            if (rtl) {
                button.layout(
                    width - linesHeight,
                    0,
                    width,
                    height,
                )
            } else {
                button.layout(
                    0,
                    0,
                    linesHeight,
                    height,
                )
            }
        }

        // The title's bounds run between the inner edges of the two buttons. When a button is
        // gone, that bound sits basePadding in from the toolbar edge.
        title?.let { textView ->
            /* Set left bound */
            val left =
                if (rtl) {
                    startButton?.let {
                        it.right + ((it.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
                    } ?: basePadding.toInt()
                } else {
                    endButton?.right ?: basePadding.toInt()
                }

            /* Set right bound */
            val right =
                if (rtl) {
                    endButton?.left ?: (width - basePadding.toInt())
                } else {
                    startButton?.let {
                        it.left - ((it.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                    } ?: (width - basePadding.toInt())
                }

            /* Allocate width available for title */
            val availableWidth = right - left

            /* Measure text view */
            textView.measure(
                makeMeasureSpec(availableWidth, EXACTLY),
                makeMeasureSpec(height, EXACTLY)
            )

            /* Calculate required width */
            val requestWidth =
                if (textView.layout?.lineCount ?: 0 > 0) {
                    // Only the first line's width counts, rounded up plus one pixel. A title with
                    // no layout lines gets zero width.
                    ceil(textView.layout.getLineWidth(0)).toInt() + 1
                } else 0

            /* Set max available width */
            val minimumWidth = requestWidth.coerceAtMost(availableWidth)

            /* Measure required width to calculate constraints */
            textView.measure(
                makeMeasureSpec(minimumWidth, EXACTLY),
                makeMeasureSpec(height, EXACTLY)
            )

            /* Calculate left offset */
            val halfWidth = minimumWidth / 2
            // Example: width 1080, title 300 (half 150), bounds 160..1000: centered at 390..690,
            // inside both bounds, so the offset is 390. With a right bound of 600 the right term
            // is 600-690 = -90, giving 300..600.
            val halfWidthLayout = width / 2
            val sL = left
            val sR = right
            // The title starts centered on the toolbar. The first term shifts it left by however
            // far its right edge would pass the right bound, and the second shifts it right by
            // however far its left edge would pass the left bound.
            val centerOffset = sR.minus(halfWidthLayout.plus(halfWidth))
                .coerceAtMost(0) + sL
                .minus(halfWidthLayout.minus(halfWidth))
                .coerceAtLeast(0) -
                    /* Base center align */
                    halfWidth +
                    /* Shift to center of the toolbar, not of the free space */
                    halfWidthLayout

            textView.layout(
                /* Offset it right to be left aligned if needed */
                centerOffset,
                0,
                minimumWidth +
                        /* Offset it right to be left aligned if needed */
                        centerOffset,
                height,
            )
        }
    }

    /**
     * Inflated children get MarginLayoutParams, so the margin casts in onLayout succeed. Children
     * added with other params count as having zero margins.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }
}
