/*
 * Weighted cache whose type 0 turns a BitmapProvider key into a BitmapIcon built with the shared
 * app context and weighs it by its byte count; other types defer to WeightedCache.
 */
package app.map

import cache.WeightedCache

class BitmapCacheLoader(i: Int, val type: Int) : WeightedCache(i) {

    override fun load(t: Any): Any? {
        when (type) {
            0 -> {
                val bitmapProvider = t as BitmapProvider
                val appContext = ImageCache.appContext
                // Each load creates a new bitmap from the provider, using the application context
                // held by ImageCache.
                val bitmap = bitmapProvider.createBitmap(appContext)
                return BitmapIcon(bitmap)
            }
            else -> return super.load(t)
        }
    }

    override fun weigh(key: Any, value: Any): Int {
        when (type) {
            0 -> {
                val bitmapProvider = key as BitmapProvider
                val bitmapIcon = value as BitmapIcon
                return bitmapIcon.byteCount
            }
            else -> return super.weigh(key, value)
        }
    }
}
