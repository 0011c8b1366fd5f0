package app.core.io

import app.notify.ViewContext
import app.rpc.CallStatus
import app.rpc.Headers

/**
 * Tells a call's listener that the call has closed, with its status and trailers. The call is
 * the listener context's target.
 */
class ViewWidget(
    private val context: ViewContext,
    private val status: CallStatus,
    private val trailers: Headers?,
) : Runnable {
    override fun run() {
        (context.target as PaymentViewModel).listener.onClose(status, trailers ?: Headers())
    }
}
