/*
 * Fills its bounds with a repeating horizontal gradient band moved by two animators. A
 * ValueAnimator loops from 0 to 1 while the view is visible and attached, and the shimmerAnimator
 * starts paused. On attach an update listener holding this view is added to each animator, and all
 * listeners are removed on detach. The gradient shader, rebuilt in onSizeChanged, uses the shared
 * matrix as its local matrix.
 */
package com.lanviren.taxi.design.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import animation.CancellationFeePolicyFormatter
import com.lanviren.taxi.design.R
import graphics.withAlpha
import app.platform.compat.InfinityProgressUpdateListener
import styles.Styleable

class InfinityProgress(
        context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Local matrix of the gradient; it and paint are internal, so code outside this class in the
     * same module can reach them.
     */
    internal val matrix = Matrix()

    private lateinit var gradient: LinearGradient

    internal val paint = Paint()
    private val drawingRect = Rect()
    private val color: Int


    val shimmerAnimator = CancellationFeePolicyFormatter().apply {
        paused = true
        setFloatValues(0f, 1f)
    }

    var targetVisibility: Int = visibility

    init {
        val attributes = context.obtainStyledAttributes(attrs, Styleable.InfinityProgress, 0, 0)
        // Falls back to opaque black when the attribute is missing.
        color = attributes.getColor(0, 0xFF000000.toInt())
        attributes.recycle()

        animator.run {
            duration = resources.getInteger(R.integer.designsystem2_animation_duration_long).toLong()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }

        shimmerAnimator.run {
            duration = resources.getInteger(R.integer.designsystem2_animation_duration_very_long).toLong()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val animationListener0 = InfinityProgressUpdateListener(this, 0)
        with(animator) {
            addUpdateListener(animationListener0)
        }

        val animationListener1 = InfinityProgressUpdateListener(this, 1)
        with(shimmerAnimator) {
            addUpdateListener(animationListener1)
            // The shimmer is unpaused only if the view is visible at attach time.
            paused = visibility != VISIBLE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Stops give a band that fades in from transparent over the first quarter, cuts back to
        // transparent and stays so; for width 400 the band spans x 0 to 100 and repeats every 400
        // px.
        gradient = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                intArrayOf(color.withAlpha(0), color, color.withAlpha(0), color.withAlpha(0)),
                floatArrayOf(0f, 0.25f, 0.25f, 1f),
                Shader.TileMode.REPEAT
        )
        gradient.setLocalMatrix(matrix)
        paint.shader = gradient
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator.removeAllUpdateListeners()
        shimmerAnimator.removeAllUpdateListeners()
    }

    override fun onDraw(canvas: Canvas) {
        getDrawingRect(drawingRect)
        canvas.drawRect(drawingRect, paint)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Before attach no update listeners are registered, so running the animator would not
        // reach this view.
        if (!isAttachedToWindow) {
            return
        }

        if(visibility == VISIBLE) {
            animator.start()
        } else {
            animator.cancel()
        }
    }
}
