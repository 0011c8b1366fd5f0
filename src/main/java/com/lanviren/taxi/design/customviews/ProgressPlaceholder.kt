/*
 * Skeleton placeholder that draws a rounded rectangle filled with a repeating base-highlight-base
 * gradient whose colors depend on day or night mode. It pairs a looping ValueAnimator with a
 * shimmerAnimator, adding update listeners that hold this view on attach and removing them on
 * detach. Its visibility is pinned to targetVisibility: any other value set on this view is
 * reverted, and the looping animator starts on VISIBLE and is cancelled otherwise.
 */
package com.lanviren.taxi.design.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import animation.CancellationFeePolicyFormatter
import app.ui.colors.ColorPalette
import com.lanviren.taxi.design.R
import app.platform.compat.ProgressPlaceholderUpdateListener

class ProgressPlaceholder(
        context: Context, attrs: AttributeSet?,
) : View(context, attrs) {

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    internal val matrix = Matrix()

    private lateinit var gradient: LinearGradient

    internal val paint = Paint()
    private val drawingRect = Rect()
    private val rectF = RectF()

    /**
     * The corner radius is read from resources only on the first draw.
     */
    private val rectRadiusLazy = lazy { resources.getDimension(R.dimen.progress_placeholder_rect_radius) }
    private val rectRadius by rectRadiusLazy

    private val shimmerAnimator = CancellationFeePolicyFormatter().apply {
        paused = true
        setFloatValues(0f, 1f)
    }

    // Visibility the view is kept at, see onVisibilityChanged
    internal var targetVisibility: Int = visibility

    /**
     * Stays false until init finishes, so visibility callbacks that arrive earlier, while animator
     * and targetVisibility are not yet set, are ignored.
     */
    private var initialized = false

    init {
        animator.run {
            duration = resources.getInteger(R.integer.designsystem2_animation_duration_long).toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }

        shimmerAnimator.run {
            duration = resources.getInteger(R.integer.designsystem2_animation_duration_very_long).toLong()
        }

        initialized = true

        // The shimmer is unpaused here at construction, when the view starts out visible.
        if(visibility == VISIBLE) {
            shimmerAnimator.paused = false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val palette = ColorPalette.colorSource.getColors(context)

        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Dark mode uses palette entries 4 and 3 for base and highlight, light mode uses 7 and 9.
        val baseColor = palette.textColors.getColorAt(if (isDarkTheme) 4 else 7)

        val highlightColor = if (isDarkTheme) {
            palette.textColors.getColorAt(3)
        } else {
            palette.textColors.getColorAt(9)
        }


        // For width 300 the highlight peaks at x 150 and returns to the base color at 300,
        // repeating beyond that.
        gradient = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            intArrayOf(baseColor, highlightColor, baseColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.REPEAT
        )
        gradient.setLocalMatrix(matrix)
        paint.shader = gradient
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animator.addUpdateListener(
                ProgressPlaceholderUpdateListener(this, 0)
        )

        shimmerAnimator.addUpdateListener(
                ProgressPlaceholderUpdateListener(this, 1)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator.removeAllUpdateListeners()
        shimmerAnimator.removeAllUpdateListeners()
    }

    override fun onDraw(canvas: Canvas) {
        getDrawingRect(drawingRect)

        with(rectF) {
            set(drawingRect)
            canvas.drawRoundRect(this, rectRadius, rectRadius, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if(!initialized) {
            return
        }

        // Example: with targetVisibility VISIBLE, setVisibility(GONE) on this view lands here and
        // restores VISIBLE; the nested call starts the animator and this call returns. To hide the
        // view, change targetVisibility first. When the change comes from an ancestor, the code
        // below acts on the reported value.
        if(visibility != targetVisibility) {
            // Any other visibility is reverted to the stored one
            setVisibility(targetVisibility)
            // The nested call from setVisibility has already started or cancelled the animator.
            if(changedView == this) {
                return
            }
        }

        if(visibility == VISIBLE) {
            animator.start()
        } else {
            animator.cancel()
        }
    }

}
