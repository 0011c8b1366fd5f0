package app.core.io

/**
 * A connection to the server that streams run over.
 */
interface ClientTransport {
    fun logId(): LogId
}
