package app.core.io

/**
 * Owns tasks whose results are delivered to its handler, with whether the task succeeded.
 */
interface TaskOwner {
    val handler: Handler

    fun interface Handler {
        fun deliver(success: Boolean, result: TaskResult)
    }
}
