package app.chat

/**
 * Where typed chat messages go.
 */
interface MessageSink {
    fun send(text: String?)
}
