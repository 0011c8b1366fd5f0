/*
 * Draws one of two looping loading backgrounds chosen by type. Type 0 draws rows of stroked sine
 * waves that drift right by one wavelength per cycle. Any other type draws a row of chevrons that
 * a solid block with a gradient edge uncovers and then covers again. invalidateCaches rebuilds the
 * shared path, plus the gradient shader for chevrons, whenever the canvas size it was built for
 * changes; draw only translates and paints it. setupAnimator sets the progress range each draw
 * branch expects.
 */
package ui.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withTranslation
import app.ui.colors.ColorPalette
import kotlin.math.ceil

class WaveEffect(val context: Context, val type: Int) : DrawStrategy {

    /**
     * While this is null, draw paints only the background. It is first built once the canvas size
     * differs from the initial zero cache values.
     */
    var path: Path? = null

    /**
     * Holds the canvas width for the wave path but the canvas height for the chevron path. In that
     * case cachedShaderWidth holds the width.
     */
    var cachedWidth: Int = 0

    private var cachedShaderWidth: Int = 0

    val baseColor: Int by lazy {
        resources.resolveWaveColor()
    }

    /**
     * For SHINE this is a fraction of the display width and serves as both the chevron width and
     * the step between chevrons. For waves it is the peak height of the sine.
     */
    val ampl by lazy {
        when (type) {
            SHINE -> SIZE_SHINE_AMPLITUDE_FRACTION * resources.displayMetrics.widthPixels
            else -> SIZE_WAVE_AMPLITUDE_DP.asDpToPixel(resources)
        }
    }

    /**
     * For SHINE this is a fraction of the display height, used as the downward shift of every
     * chevron. For waves it is the wavelength, which is also the distance moved per cycle.
     */
    val spacing by lazy {
        when (type) {
            SHINE -> SPACING_SHINE_HEIGHT_FRACTION * resources.displayMetrics.heightPixels
            else -> SIZE_WAVE_WAVE_LENGTH_DP.asDpToPixel(resources)
        }
    }

    val waveStrokeWidth by lazy {
        SIZE_WAVE_STROKE_DIP.asDpToPixel(resources)
    }

    // Vertical distance between two wave rows
    val rowSpacing by lazy {
        SPACING_WAVE_ROWS_DP.asDpToPixel(resources)
    }

    val paint = Paint().apply {
        when (type) {
            SHINE -> {
                style = Paint.Style.FILL
                color = ColorUtils.setAlphaComponent(
                    ColorPalette.getColorSource(context)
                        .getLightPalette()
                        .getColorAt(1),
                    0x8a,
                )
            }
            else -> {
                color = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(context, 2131100589),
                    0x29,
                )
                strokeWidth = waveStrokeWidth
                style = Paint.Style.STROKE
            }
        }
    }

    val gradientPaint: Paint? = when (type) {
        SHINE -> Paint().apply {
            style = Paint.Style.FILL
        }
        else -> null
    }

    val paintAux: Paint? = when (type) {
        SHINE -> Paint().apply {
            style = Paint.Style.FILL
            color = baseColor
        }
        else -> null
    }

    override fun setupAnimator(animator: ValueAnimator) = when (type) {
        0 -> {
            animator.setDuration(1000L)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.setFloatValues(0f, 1f)
        }
        else -> {
            animator.setDuration(2000L)
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.setFloatValues(0f, 1f, 2f)
        }
    }

    override fun draw(canvas: Canvas, progress: Float) {
        when (type) {
            0 -> {
                if (canvas.width != cachedWidth) {
                    invalidateCaches(canvas)
                }
                canvas.drawColor(baseColor)
                val waveHeight = canvas.height.toFloat() / rowSpacing
                val waveCount = ceil(waveHeight).toInt()
                // offsetX runs from -spacing to 0. Because the path repeats every spacing, the
                // restart jump cannot be seen. Example: spacing 100 and progress 0.25 give -75.
                var offsetX = spacing * progress
                offsetX -= spacing
                val wavePath = path
                if (wavePath != null) {
                    for (i in 0 until waveCount) {
                        val offsetY = rowSpacing * i
                        // Each wave is centred on its row's offsetY, so half of the first row lies
                        // above the canvas top.
                        canvas.withTranslation(offsetX, offsetY) {
                            canvas.drawPath(wavePath, paint)
                        }
                    }
                }
            }
            else -> {
                val rectPaint = gradientPaint!!
                // The chevron cache depends on both dimensions: path height follows the canvas
                // height, and the gradient spans the canvas width.
                if (canvas.height != cachedWidth || canvas.width != cachedShaderWidth) {
                    invalidateCaches(canvas)
                }
                canvas.drawColor(baseColor)
                val shinePath = path
                if (shinePath != null) {
                    // Chevrons are ampl wide and placed edge to edge; rounding up covers a partial
                    // chevron at the right edge.
                    val parallelCount = ceil(canvas.width / ampl).toInt()
                    for (i in 0 until parallelCount) {
                        val offsetX = i.toFloat() * ampl
                        val offsetY = spacing
                        canvas.withTranslation(offsetX, offsetY) {
                            canvas.drawPath(shinePath, paint)
                        }
                    }
                    val auxPaint = paintAux!!
                    // First half: the solid block spans offsetX to offsetX + width, led by the
                    // gradient (transparent left, opaque right). As offsetX goes from 0 to 2 ×
                    // width, the canvas goes from covered to uncovered. Example: width 1000 at
                    // progress 0.25 puts the gradient over x -500..500 and the block over
                    // 500..1500.
                    if (progress <= 1f) {
                        val offsetX = 2f * progress * canvas.width
                        canvas.withTranslation((offsetX - canvas.width)) {
                            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), rectPaint)
                        }
                        canvas.withTranslation(offsetX) {
                            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), auxPaint)
                        }
                    } else
                        if (progress <= 2f) {
                            val offsetX = 2f * (progress - 1f) * canvas.width
                            canvas.withTranslation(offsetX) {
                                canvas.drawRect(-canvas.width.toFloat(), 0f, 0f, canvas.height.toFloat(), rectPaint)
                            }
                            val offsetAux = offsetX - 2f * canvas.width
                            canvas.withTranslation(offsetAux) {
                                canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), auxPaint)
                            }
                        }
                }
            }
        }
    }

    private val resources
        get() = context.resources

    private fun invalidateCaches(canvas: Canvas) {
        when (type) {
            0 -> {
                cachedWidth = canvas.width
                // One period beyond the width covers draw's leftward shift of up to one spacing.
                val parallelCount = ceil(canvas.width / spacing).toInt() + 1
                val path = Path().apply {
                    moveTo(0f, 0f)
                    for (x in 0 until parallelCount) {
                        val offsetX = x * spacing
                        val last = 36
                        for (y in 0 until last) {
                            val sine = SINE_TABLE[y]
                            // x advances spacing / 36 per sample, so each table entry is one step
                            // of phase within a period.
                            val deltaSinX = spacing * (y.toFloat() / last.toFloat())
                            val offsetY = ampl * sine
                            lineTo(offsetX + deltaSinX, offsetY)
                        }
                    }
                }
                this.path = path
            }
            else -> {
                cachedWidth = canvas.height
                cachedShaderWidth = canvas.width
                val height = canvas.height
                // Six vertices, with x scaled by ampl and y by the canvas height: across the top
                // to half width, out to a point at the right middle, back along the bottom, then
                // into a notch at the middle. The fill style implies the closing edge.
                val path = Path().apply {
                    val startOffsetFraction = 0
                    moveTo(
                        SHINE_TRAPEZOID_SHAPE_VERTICES[startOffsetFraction] * ampl,
                        SHINE_TRAPEZOID_SHAPE_VERTICES[startOffsetFraction + 1] * height,
                    )
                    val indicesLeft = 1..5
                    for (i in indicesLeft) {
                        val offsetFraction = 2 * i
                        val x = SHINE_TRAPEZOID_SHAPE_VERTICES[offsetFraction] * ampl
                        val y = SHINE_TRAPEZOID_SHAPE_VERTICES[offsetFraction + 1] * height
                        lineTo(x, y)
                    }
                }
                this.path = path
                gradientPaint!!.apply {
                    val startColor = ColorUtils.setAlphaComponent(baseColor, 0)
                    val endColor = baseColor
                    // The gradient fades from transparent baseColor at x 0 to opaque baseColor at
                    // the canvas width. MIRROR tiling reverses it for the second-half rect drawn
                    // at negative x.
                    shader = LinearGradient(
                        0f, 0f, canvas.width.toFloat(), 0f, startColor, endColor, Shader.TileMode.MIRROR
                    )
                }
            }
        }
    }

    companion object {
        // sin(k * 10°) for k in 0 until 36
        @JvmField
        val SINE_TABLE = floatArrayOf(
            0.0f, 0.17364818f, 0.34202012f, 0.5f, 0.6427876f, 0.7660445f, 0.86602545f,
            0.9396926f, 0.9848077f, 1.0f, 0.9848077f, 0.9396926f, 0.8660254f, 0.76604444f, 0.64278764f, 0.50000006f,
            0.3420202f, 0.1736483f, -8.742278e-08f, -0.17364822f, -0.3420204f, -0.49999997f, -0.6427876f, -0.76604456f,
            -0.86602545f, -0.9396925f, -0.9848078f, -1.0f, -0.9848077f, -0.9396926f, -0.86602545f, -0.7660445f,
            -0.64278775f, -0.49999976f, -0.34202036f, -0.17364845f,
        )

        @JvmField
        val SHINE_TRAPEZOID_SHAPE_VERTICES = floatArrayOf(
            0f, 0f,
            0.5f, 0f,
            1f, 0.5f,
            0.5f, 1f,
            0f, 1f,
            0.5f, 0.5f,
        )

        /**
         * The paints and sizes test type against SHINE, while draw, invalidateCaches and
         * setupAnimator test it against 0. Type is therefore expected to be 0 or SHINE; the !!
         * uses of gradientPaint and paintAux rely on this.
         */
        private const val SHINE = 1
    }
}
