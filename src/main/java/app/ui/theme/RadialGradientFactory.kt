/*
 * Builds a radial gradient shader whenever the drawable is resized. The gradient is centered in
 * the bounds, its radius is the shorter side, the colors are spread evenly because the positions
 * are null, and the edge color is clamped beyond the radius. Both branches build the same
 * gradient, so the result does not depend on kind.
 */
package app.ui.theme

import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

internal class RadialGradientFactory(private val colors: IntArray, private val kind: Int) : ShapeDrawable.ShaderFactory() {

    override fun resize(width: Int, height: Int): Shader = when (kind) {
        HEADER -> {
            // A bounds of 200 by 100 gives a center of (100, 50) and a radius of 100. A zero size
            // falls back to radius 1, since RadialGradient rejects a radius that is not positive.
            val radius = if (width > 0 && height > 0) minOf(width, height).toFloat() else 1f
            RadialGradient(
                width * 0.5f,
                height * 0.5f,
                radius,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        else -> {
            val radius = if (width > 0 && height > 0) minOf(width, height).toFloat() else 1f
            RadialGradient(
                width * 0.5f,
                height * 0.5f,
                radius,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
    }

    companion object {
        private const val HEADER = 0
    }
}
