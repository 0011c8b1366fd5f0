package app.formatting

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size

/**
 * Bitmap steps of the card finder: the bitmap's size, a crop to a region of it, and a scale to the
 * model's input size.
 */
object PaymentFormatterHelper {

    @JvmStatic
    fun sizeOf(bitmap: Bitmap): Size = Size(bitmap.width, bitmap.height)

    /** The part of the bitmap inside region, in the bitmap's own coordinates. */
    @JvmStatic
    fun crop(bitmap: Bitmap, region: Rect): Bitmap =
        Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height())

    /** The bitmap scaled, with filtering, to exactly size. */
    @JvmStatic
    fun scale(bitmap: Bitmap, size: Size): Bitmap =
        Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
}
