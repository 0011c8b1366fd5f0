package app.clock

import kotlin.time.TimeMark

/**
 * Monotonic clock for measuring intervals; its marks are unaffected by wall-clock changes.
 */
object TimeSource {
    fun now(): TimeMark = kotlin.time.TimeSource.Monotonic.markNow()
}
