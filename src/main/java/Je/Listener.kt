package Je

/** Told what happens to a stream it subscribed to. */
interface Listener {
    fun onStarted()

    fun onCancelled()

    fun onClosed()
}
