package Ie

/**
 * Tells the listeners subscribed to state what happened to it: code 0 started, 1 cancelled,
 * 2 closed.
 */
class StreamAction(private val state: DataState, private val code: Int) : Runnable {
    override fun run() {
        for (listener in ListenerAction.listenersOf(state)) {
            when (code) {
                0 -> listener.onStarted()
                1 -> listener.onCancelled()
                2 -> listener.onClosed()
            }
        }
    }
}
