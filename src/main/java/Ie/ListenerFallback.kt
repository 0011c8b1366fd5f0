package Ie

import Je.Listener

/** Run when a listener could not be subscribed: it is told the stream is closed to it. */
class ListenerFallback(private val listener: Listener) : Runnable {
    override fun run() {
        listener.onClosed()
    }
}
