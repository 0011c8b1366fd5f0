package timing

/**
 * Wall-clock times in milliseconds: now (boxed and plain) and when something made now expires.
 */
interface TimeSource {
    fun getNowMillisBoxed(): Long?

    fun getCurrentTime(): Long

    fun getExpiryTime(): Long
}
