package errors

/** One logged error: its code (null when unknown), details and when it happened. */
class ErrorEntry(
    @JvmField val code: Enum<*>?,
    @JvmField val details: String?,
    @JvmField val timestamp: Long,
)
