package app.framing

import java.io.InputStream
import java.util.ArrayDeque

/**
 * The framed messages of a stream that wait to be read, oldest first.
 */
class MessageQueue {
    @JvmField
    val messages = ArrayDeque<InputStream>()
}
