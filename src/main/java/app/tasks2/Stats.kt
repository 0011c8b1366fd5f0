package app.tasks2

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Counts memory-cache hits (message 0) and misses (message 1) off the caller's path.
 */
class Stats {
    var cacheHits: Long = 0
    var cacheMisses: Long = 0

    val handler: Handler = Handler(Looper.getMainLooper()) { message: Message ->
        when (message.what) {
            0 -> cacheHits++
            1 -> cacheMisses++
        }
        true
    }
}
