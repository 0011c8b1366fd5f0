package app.checkout

/**
 * What a session's key/value store writes through: the session [id], the [writer] that stores the
 * entries and the [worker] that runs each write off the caller's thread.
 */
class CancelContext(
    @JvmField val id: Any?,
    @JvmField val writer: Any?,
    @JvmField val worker: Any?,
)
