package app.core.io

/**
 * A transport that passes everything to the transport it wraps, so it logs under the same id.
 */
open class ForwardingTransport(@JvmField val delegate: ClientTransport) : ClientTransport {
    override fun logId(): LogId = delegate.logId()

    override fun toString(): String = javaClass.simpleName + "[" + delegate + "]"
}
