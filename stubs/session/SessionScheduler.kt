// Stands in for grpc-core's SynchronizationContext with the channel's scheduled handle and current task (a copy of library internals).
package session

import calls.CallState
import java.util.ArrayDeque

/** Runs scheduled tasks one at a time, in order, on the thread that schedules while none runs. */
class SessionScheduler {
    /** A call scheduled to run later; cancel keeps it from running. */
    class PendingCall(@JvmField val task: Runnable) : Runnable {
        @JvmField
        val state: Any = CallState()

        fun cancel() {
            (state as CallState).cancelled = true
        }

        override fun run() {
            val callState = state as CallState
            if (callState.cancelled || callState.completed) {
                return
            }
            callState.completed = true
            task.run()
        }
    }

    @JvmField
    var pendingCall: PendingCall? = null

    @JvmField
    var currentTask: Any? = null

    private val queue = ArrayDeque<Runnable>()
    private var draining = false

    fun schedule(task: Runnable) {
        synchronized(queue) {
            queue.add(task)
            if (draining) {
                return
            }
            draining = true
        }
        while (true) {
            val next = synchronized(queue) {
                val polled = queue.poll()
                if (polled == null) {
                    draining = false
                }
                polled
            } ?: return
            next.run()
        }
    }
}
