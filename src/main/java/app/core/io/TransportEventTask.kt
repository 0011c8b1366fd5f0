package app.core.io

import app.core3.TextFieldPrinter

/**
 * Tells the manager of a transport listener's event: 0 the transport is ready, 1 it terminated.
 * The listener holds the manager in lock and the transport in handle.
 */
class TransportEventTask(@JvmField val listener: TextFieldPrinter, @JvmField val event: Int) : Runnable {
    override fun run() {
        val owner = listener.lock as ConnectionManager
        val transport = listener.handle as ClientTransport
        if (event == 0) {
            owner.transportReady(transport)
        } else {
            owner.transportTerminated(transport)
        }
    }
}
