/*
 * Draws a loaded bitmap fading in over the drawable it replaces: while the fade runs, each draw
 * paints the placeholder, then the bitmap at an alpha that rises with elapsed time, and requests
 * another frame.
 */
package app.tasks2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * A loaded bitmap that fades in over the drawable it replaces, unless [noFade] is set or it came
 * from memory ([loadedFrom] 1).
 */
class FadeDrawable(
    context: Context,
    bitmap: Bitmap,
    placeholder: Drawable?,
    val loadedFrom: Int,
    noFade: Boolean
) : BitmapDrawable(context.resources, bitmap) {

    private var placeholder: Drawable? = placeholder
    private var animating: Boolean = !noFade && loadedFrom != 1
    private val startTime: Long = SystemClock.uptimeMillis()
    private var fadeAlpha: Int = 255

    override fun draw(canvas: Canvas) {
        if (!animating) {
            super.draw(canvas)
            return
        }
        // The elapsed fraction of the fade; for example, 50 ms after creation gives 0.25, so the
        // bitmap draws at alpha 63 of 255.
        val normalized = (SystemClock.uptimeMillis() - startTime) / FADE_DURATION
        if (normalized >= 1f) {
            animating = false
            placeholder = null
            super.draw(canvas)
        } else {
            placeholder?.draw(canvas)
            val partialAlpha = (fadeAlpha * normalized).toInt()
            super.setAlpha(partialAlpha)
            super.draw(canvas)
            // Restores the caller's alpha so that the partial value applies to this frame only.
            super.setAlpha(fadeAlpha)
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        // Kept so that the fade rises toward the caller's alpha rather than toward full opacity.
        fadeAlpha = alpha
        placeholder?.alpha = alpha
        super.setAlpha(alpha)
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        placeholder?.bounds = bounds
        super.onBoundsChange(bounds)
    }

    companion object {
        const val FADE_DURATION = 200f
    }
}
