package app.concurrent

/** Whether a scheduled task was cancelled; set before its future is cancelled. */
class CancellationState {
    @JvmField
    @Volatile
    var cancelled: Boolean = false
}
