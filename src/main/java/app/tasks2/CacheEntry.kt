package app.tasks2

import android.graphics.Bitmap

/**
 * One decoded image held by the memory cache; [size] is its byte count, which the cache limit
 * counts.
 */
class CacheEntry(val bitmap: Bitmap) {
    val size: Int = bitmap.allocationByteCount
}
