package callbacks

/** Told once the result it waits for is in its PendingResultHolder. */
interface PendingCallback {
    fun onReady()
}
