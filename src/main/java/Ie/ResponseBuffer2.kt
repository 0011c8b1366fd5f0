package Ie

import He.Message
import java.util.ArrayDeque

/**
 * The messages a stream has received and not yet handed on, how many it may still take, and
 * whether it was closed.
 */
class ResponseBuffer2 {
    @JvmField
    val messages = ArrayDeque<Message>()

    @JvmField
    var count: Int = 0

    @JvmField
    var closed: Boolean = false

    /** Queues message unless the stream is closed; a closed stream drops what still arrives. */
    @Synchronized
    fun deliver(message: Message) {
        if (!closed) {
            messages.add(message)
        }
    }
}
