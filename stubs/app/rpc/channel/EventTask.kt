// Stand-in for play-services-measurement's posted event task (measurement internals, not served): records one event on the worker.
package app.rpc.channel

import android.os.Bundle
import app.measurement.EventLogger

/** Records one event on the measurement worker (kind 9: posted by the logger's event sink). */
class EventTask(
    @JvmField val target: Any?,
    @JvmField val origin: String?,
    @JvmField val name: String?,
    @JvmField val params: Bundle?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val logger = target as EventLogger
        logger.measurement?.storage()?.add(arrayOf(origin, name, params))
    }
}
