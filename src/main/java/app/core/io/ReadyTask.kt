package app.core.io

import app.notify.ViewContext

/**
 * Tells a call's listener that its stream is ready for more messages. The call is the listener
 * context's target.
 */
class ReadyTask(private val context: ViewContext) : Runnable {
    override fun run() {
        (context.target as PaymentViewModel).listener.onReady()
    }
}
