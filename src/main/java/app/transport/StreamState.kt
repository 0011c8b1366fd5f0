package app.transport

import app.framing.MessageQueue

/**
 * The receiving side of a stream: the queue its deframed messages wait in.
 */
class StreamState {
    @JvmField
    val queue = MessageQueue()
}
