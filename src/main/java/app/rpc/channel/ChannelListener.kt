package app.rpc.channel

import io.grpc.Status as ShutdownStatus

/** Told of a transport's life: ready, in use or not, shut down, terminated. */
interface ChannelListener {
    fun release()
    fun setMuted(mute: Boolean)
    fun onChannelClosed(status: ShutdownStatus)
    fun shutdown()
}
