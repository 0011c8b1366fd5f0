/*
 * Image view that can overlay a small filled dot at its top-right corner. When the indicator is
 * enabled, onDraw clips the image with a circle path whose fill type is inverted, so the image is
 * cut away around the dot, and then draws the dot on top. The clip path and dot centre are
 * computed once and cached until clipDirty is true again. Radii, paint and path come lazily from
 * providers on the first enabled draw.
 */
package app.platform.compat

import factories.InnerCirclePaintFactory
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withClip

abstract class IndicatorImageView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(
    context,
    attrs,
    defStyleAttr
) {
    var indicatorEnabled: Boolean = false
        set(value) {
            // Changing the flag redraws at once, because onDraw picks clipped or plain drawing
            // from it.
            field = value
            invalidate()
        }

    var indicatorX: Float = 0.0f
    var indicatorY: Float = 0.0f
    /**
     * Starts true so the first enabled draw builds the path; onDraw only clears it, so after a
     * size or padding change the cached centre stays until something sets it true again.
     */
    var clipDirty: Boolean = true

    /**
     * These lazies are typed Any; the private getters below cast them to Path, Number and Paint,
     * so each provider must return that type.
     */
    val outerCirclePathLazy: Lazy<Any> = lazy(PathFactory.INSTANCE)
    val outerCircleRadiusLazy: Lazy<Any> = lazy(LazyDependencyProvider(context, 1))

    val innerCircleRadiusLazy: Lazy<Any> = lazy(LazyDependencyProvider(context, 0))
    val innerCirclePaintLazy: Lazy<Any> = lazy(InnerCirclePaintFactory(this, context, 1))

    private val innerCirclePaint: Paint
        get() = innerCirclePaintLazy.value as Paint

    private val innerCircleRadius: Float
        get() = (innerCircleRadiusLazy.value as Number).toFloat()

    private val outerCircleClipPath: Path
        get() = outerCirclePathLazy.value as Path

    private val outerCircleRadius: Float
        get() = (outerCircleRadiusLazy.value as Number).toFloat()

    override fun onDraw(canvas: Canvas) {
        if (indicatorEnabled) {
            if (clipDirty) {
                clipDirty = false

                outerCircleClipPath.reset()
                // The centre sits one inner radius in from the right and top padding edges: width
                // 100, paddingRight 4 and inner radius 6 give indicatorX 90, and paddingTop 4
                // gives indicatorY 10.
                indicatorX = width - innerCircleRadius - paddingRight
                indicatorY = innerCircleRadius + paddingTop
                outerCircleClipPath.addCircle(
                    indicatorX,
                    indicatorY,
                    outerCircleRadius,
                    Path.Direction.CCW
                )
                // INVERSE_WINDING makes the clip keep everything outside the outer circle, leaving
                // a gap between image and dot wherever the outer radius exceeds the inner one.
                outerCircleClipPath.fillType = Path.FillType.INVERSE_WINDING
            }

            canvas.withClip(outerCircleClipPath) {
                super.onDraw(this)
            }
            // Drawn after withClip has restored the canvas, so the dot itself is not cut by the
            // inverse clip.
            canvas.drawCircle(indicatorX, indicatorY, innerCircleRadius, innerCirclePaint)
        } else {
            super.onDraw(canvas)
        }
    }
}
