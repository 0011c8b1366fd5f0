package app.rpc.channel

import java.util.concurrent.atomic.AtomicBoolean

/** A channel over one transport: its shutdown and termination state and in-use tracking. */
class ChannelHost(@JvmField val delayedTransport: Any?) {
    @JvmField
    val shutdownFlag = AtomicBoolean()

    @JvmField
    var terminated = false

    @JvmField
    var idle = true

    @JvmField
    val inUseState = InUseState()

    fun refreshIdle(inUse: Boolean) {
        idle = !inUse
    }

    /** Tracks which objects hold the channel in use. */
    class InUseState {
        private val users = HashSet<Any?>()

        fun update(inUse: Boolean, user: Any?) {
            if (inUse) users.add(user) else users.remove(user)
        }

        fun isInUse(): Boolean = users.isNotEmpty()
    }

    companion object {
        /** Notes termination once the channel is shut down and its transport terminated. */
        @JvmStatic
        fun checkTermination(ch: ChannelHost): Boolean = ch.shutdownFlag.get() && ch.terminated
    }
}
