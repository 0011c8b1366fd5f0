/*
 * Paints a looping loading animation: a background fill plus staggered rows of translucent circles
 * that swell and then shrink as a front sweeps across them. setupAnimator drives progress from 0
 * to 2 in each cycle. draw turns that value into one radius per circle index and stamps the same
 * sequence into every row.
 */
package ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withTranslation
import app.ui.colors.ColorPalette
import kotlin.math.ceil

class CircleFlowEffect(val context: Context) : DrawStrategy {

    val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    val staticColor: Int

    init {
        val palette = ColorPalette.getColorSource(context)
        staticColor = palette.getDarkPalette().getColorAt(2)
        // Circles use palette entry 1 with alpha 0x8a, so they stay translucent over the opaque
        // background from entry 2.
        paint.color = ColorUtils.setAlphaComponent(
            palette.getDarkPalette()
                .getColorAt(1),
            0x8a,
        )
    }

    private inline val resources: Resources
        get() = context.resources

    val step by lazy {
        SIZE_CIRCLES_STEP_DP.asDpToPixel(resources)
    }

    val layersStep by lazy {
        SPACING_CIRCLES_FLOW_STEP_DP.asDpToPixel(resources)
    }

    val layersOffset by lazy {
        SPACING_CIRCLES_FLOW_OFFSET_DP.asDpToPixel(resources)
    }

    val maxRadius by lazy {
        SIZE_CIRCLES_RADIUS_DP.asDpToPixel(resources)
    }

    override fun draw(canvas: Canvas, progress: Float) {
        canvas.drawColor(staticColor)
        // Float division, rounded up, plus one. A zero-sized canvas still gives one column and one
        // row, so count is at least 2 and count - 1 below never divides by zero.
        val columnCount = ceil(canvas.width / step).toInt() + 1
        val rowCount = ceil(canvas.height / layersStep).toInt() + 1
        // Each row draws count circles, which is rowCount more than the column count, because
        // every row is shifted left by layersOffset per row.
        val count = columnCount + rowCount
        // Progress 0..1 is the growing half and 1..2 the shrinking half. In each half, front runs
        // from 0 to 2 and back trails it by exactly 1.
        val isRising = progress <= 1f
        val front = (if (isRising) progress else progress - 1) * 2f
        val back = front - 1f
        // A front sweeps over the circles: it grows them in the first half of the cycle and shrinks them in the second
        val radii = FloatArray(count)
        for (index in 0 until count) {
            val position = index.toFloat() / (count - 1)
            var amplitude = 0f
            // Behind back the amplitude is 1, past front it is 0, and in between it falls linearly
            // from 1 at back to 0 at front. Example: progress 0.5 gives front 1 and back 0, so
            // position 0.25 gets 0.75.
            if (position < back) {
                amplitude = 1f
            } else if (!(position > front)) {
                amplitude = 1f - (position - back) / 1f
            }
            // Inverting makes the circles shrink in the second half. At progress 1 every amplitude
            // is 1 and at progress 2 every one is 0, so the halves and the restart join without a
            // jump.
            if (!isRising) {
                amplitude = 1f - amplitude
            }
            // Amplitude stays within 0..1, so the index is 0..60, which covers the 61 table
            // entries. For example, 0.75 truncates to 45.
            radii[index] = maxRadius * EASE_IN_OUT_TABLE[(amplitude * 60).toInt()]
        }
        for (row in 0 until rowCount) {
            val offsetY = layersStep * row.toFloat()
            val offsetX = -layersOffset * row.toFloat()
            canvas.withTranslation(offsetX, offsetY) {
                for (index in 0 until count) {
                    canvas.drawCircle(index.toFloat() * step, 0f, radii[index], paint)
                }
            }
        }
    }

    override fun setupAnimator(valueAnimator: ValueAnimator) {
        valueAnimator.also {
            it.setDuration(2000L)
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.interpolator = LinearInterpolator()
            // Three keyframes with a linear interpolator move progress steadily from 0 to 2, one
            // unit per second, then restart at 0.
            it.setFloatValues(0f, 1f, 2f)
        }
    }

    companion object {
        /**
         * Maps an amplitude step to a radius fraction, rising from 0 at index 0 to 1 at index 60.
         */
        @JvmField
        val EASE_IN_OUT_TABLE =
            floatArrayOf(
                0.0f, 0.06600586f, 0.13049285f, 0.19317192f, 0.25376928f, 0.31203365f, 0.3677431f,
                0.42071077f, 0.47078913f, 0.5145419f, 0.5563757f, 0.5948655f, 0.63016486f, 0.66246545f, 0.6919793f,
                0.7189246f, 0.74351615f, 0.7659586f, 0.7864434f, 0.8051473f, 0.82223177f, 0.8378446f, 0.8512564f,
                0.86428297f, 0.87622416f, 0.8871792f, 0.89723665f, 0.90647584f, 0.91496813f, 0.9227771f, 0.9299603f,
                0.93656915f, 0.94265026f, 0.9482452f, 0.95339215f, 0.9581253f, 0.96247596f, 0.96647197f, 0.97033846f,
                0.97366244f, 0.976708f, 0.9794946f, 0.9820396f, 0.98435926f, 0.98646784f, 0.9883793f, 0.9901056f,
                0.99165857f, 0.9930484f, 0.9942852f, 0.99537784f, 0.99633497f, 0.99716437f, 0.9978736f, 0.9984695f,
                0.99895847f, 0.99934655f, 0.99963975f, 0.99984807f, 0.99996215f, 1.0f
            )
    }
}
