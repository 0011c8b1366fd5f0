package app.tasks2

import android.content.Context

/**
 * Decoded images kept in memory, sized to a seventh of the memory the app may use.
 */
class MemoryCache(context: Context) {
    val map: CacheMap = CacheMap(maxBytes(context))

    companion object {
        fun maxBytes(context: Context): Int {
            val runtime = Runtime.getRuntime().maxMemory()
            return (runtime / 7).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        }
    }
}
