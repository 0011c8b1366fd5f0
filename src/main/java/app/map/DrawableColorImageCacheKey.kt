/*
 * Turns a layered drawable into a bitmap on demand and acts as a cache key. Equality and hash
 * depend only on the index and id pair, so two keys with the same pair match whatever drawable
 * each holds.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.content.Context

internal class DrawableColorImageCacheKey(
    private val index: Int,
    drawable: LayerDrawable,
    private val id: String,
) : BitmapProvider {
    /**
     * Held widened to Drawable; it takes no part in equals or hashCode.
     */
    private val drawable: Drawable = drawable

    override fun createBitmap(context: Context): Bitmap {
        return if (drawable is BitmapDrawable) {
            (drawable as BitmapDrawable).bitmap
        } else {
            // Renders at the drawable's intrinsic size; Bitmap.createBitmap throws if either size
            // is zero or negative, as it is for drawables with no intrinsic size.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds must match the canvas before draw, otherwise the drawable paints within
            // whatever bounds it last had.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    /**
     * Two keys are equal when both index and id match; the drawable is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other != null && javaClass == other::class.java) {
                other as DrawableColorImageCacheKey
                return if (this.index != other.index) {
                    false
                } else if (this.id != other.id) {
                    false
                } else {
                    true
                }
            } else {
                return false
            }
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // Example: index 2 with an id hashing to 5 gives 2 * 31 + 5 = 67.
        return this.index * 31 + this.id.hashCode()
    }
}
