package app.runtime

import app.scheduling2.SchedulerHolder
import library.version.ExecutorHolder

/** The main thread's scheduling: its looper's handler and a scheduler that posts to it. */
object SchedulerFactory {
    /** Holds a handler on the main looper (ExecutorHolder kind 23). */
    @JvmField
    val source = ExecutorHolder(type = 23)

    /** Runs its tasks on the main thread, through [source]'s handler. */
    @JvmField
    internal val holder = SchedulerHolder(source)
}
