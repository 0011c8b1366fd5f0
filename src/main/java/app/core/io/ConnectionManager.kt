package app.core.io

import app.channel.Status
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * Keeps the transports of one connection: which are registered, which one is ready, which carry
 * streams, and the status the last one shut down with. Its tasks run on executor, one at a time.
 */
class ConnectionManager(@JvmField val executor: Executor, @JvmField val logger: TransportLogger) {

    /**
     * The live transports by their log id.
     */
    class Registry {
        @JvmField
        val transports: MutableMap<Long, ClientTransport> = ConcurrentHashMap()
    }

    @JvmField
    val registry = Registry()

    @JvmField
    val inUse: MutableSet<ClientTransport> = HashSet()

    @JvmField
    var activeTransport: ClientTransport? = null

    @JvmField
    var shutdownStatus: Status? = null

    fun register(transport: ClientTransport) {
        registry.transports[transport.logId().id] = transport
    }

    fun transportReady(transport: ClientTransport) {
        activeTransport = transport
        shutdownStatus = null
    }

    fun transportInUse(transport: ClientTransport, used: Boolean) {
        if (used) inUse.add(transport) else inUse.remove(transport)
    }

    fun transportShutdown(transport: ClientTransport, status: Status?) {
        if (activeTransport === transport) {
            activeTransport = null
        }
        shutdownStatus = status
    }

    fun transportTerminated(transport: ClientTransport) {
        inUse.remove(transport)
        if (activeTransport === transport) {
            activeTransport = null
        }
    }

    val isInUse: Boolean
        get() = inUse.isNotEmpty()

    companion object {
        /**
         * The code, then the description and cause when there are any.
         */
        @JvmStatic
        fun describe(status: Status?): String {
            if (status == null) return "null"
            val text = StringBuilder().append(status.code)
            if (status.description != null) {
                text.append("(").append(status.description).append(")")
            }
            if (status.cause != null) {
                text.append("[").append(status.cause).append("]")
            }
            return text.toString()
        }
    }
}
