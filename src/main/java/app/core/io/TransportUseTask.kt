package app.core.io

/**
 * Records on the manager's executor that a transport started (inUse) or stopped carrying streams.
 */
class TransportUseTask(
    @JvmField val kind: Int,
    @JvmField val owner: ConnectionManager,
    @JvmField val transport: ForwardingTransport,
    @JvmField val inUse: Boolean
) : Runnable {
    override fun run() {
        owner.transportInUse(transport, inUse)
    }
}
