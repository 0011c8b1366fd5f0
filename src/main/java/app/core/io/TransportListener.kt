package app.core.io

import app.channel.Status

/**
 * Told of a transport's life: ready for use, in use or idle, shut down (no new streams), and
 * terminated (all streams done). Shutdown always comes before termination.
 */
interface TransportListener {
    fun onReady()

    fun onInUse(inUse: Boolean)

    fun onShutdown(status: Status?)

    fun onTerminated()
}
