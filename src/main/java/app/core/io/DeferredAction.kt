package app.core.io

import app.channel.Status
import app.core3.TextFieldPrinter

/**
 * Work a transport listener leaves for the manager's executor; kind 19 records that the listener's
 * transport shut down with the given status.
 */
class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val listener: TextFieldPrinter,
    @JvmField val status: Status?
) : Runnable {
    override fun run() {
        val owner = listener.lock as ConnectionManager
        val transport = listener.handle as ClientTransport
        owner.transportShutdown(transport, status)
    }
}
