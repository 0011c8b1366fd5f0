// Stand-in for CardView's RoundRectDrawableWithShadow (androidx.cardview:cardview; package-private in the served 1.0.0): a card's rounded background with its shadow.
package cardshape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A rounded rectangle of [radius] drawn inside the shadow that [elevation] leaves around it. */
class RoundRectBackground(@JvmField var radius: Float, @JvmField var elevation: Float) : Drawable() {
    @JvmField
    var useCompatPadding: Boolean = false

    @JvmField
    var preventCornerOverlap: Boolean = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect = RectF()

    /** Lays the card's rectangle out in [bounds] (the drawable's own bounds when null), less the shadow. */
    fun updateBounds(bounds: Rect?) {
        val area = bounds ?: getBounds()
        val horizontal = PaddingMath.horizontalPadding(elevation, radius, preventCornerOverlap)
        val vertical = PaddingMath.verticalPadding(elevation, radius, preventCornerOverlap)
        rect.set(area.left + horizontal, area.top + vertical, area.right - horizontal, area.bottom - vertical)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
