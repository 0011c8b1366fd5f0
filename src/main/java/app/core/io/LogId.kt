package app.core.io

import java.util.concurrent.atomic.AtomicLong

/**
 * Names one transport in logs and registries: its type and a process-wide unique number.
 */
class LogId(@JvmField val type: String, @JvmField val id: Long) {
    override fun toString(): String = "<$id>$type"

    companion object {
        private val nextId = AtomicLong()

        @JvmStatic
        fun allocate(type: String): LogId = LogId(type, nextId.incrementAndGet())
    }
}
