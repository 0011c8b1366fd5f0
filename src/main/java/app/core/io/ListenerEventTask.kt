package app.core.io

import app.notify.ViewContext
import app.rpc.Headers

/**
 * Hands a call's listener either every message the producer holds, or the headers read, on the
 * call's executor. The call is the listener context's target.
 */
class ListenerEventTask : Runnable {
    private val context: ViewContext
    private val producer: MessageProducer?
    private val headers: Headers?

    constructor(context: ViewContext, producer: MessageProducer) {
        this.context = context
        this.producer = producer
        this.headers = null
    }

    constructor(context: ViewContext, headers: Headers?) {
        this.context = context
        this.producer = null
        this.headers = headers
    }

    override fun run() {
        val listener = (context.target as PaymentViewModel).listener
        if (producer != null) {
            var message = producer.next()
            while (message != null) {
                listener.onMessage(message)
                message = producer.next()
            }
        } else {
            listener.onHeaders(headers ?: Headers())
        }
    }
}
