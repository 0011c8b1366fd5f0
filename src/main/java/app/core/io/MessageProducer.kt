package app.core.io

import java.io.InputStream

/**
 * Hands out the next message to send, or null when none is waiting.
 */
interface MessageProducer {
    fun next(): InputStream?
}
