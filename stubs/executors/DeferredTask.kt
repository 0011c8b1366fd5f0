// Stands in for grpc-core's runnables that a channel schedules for its client (a copy of library internals).
package executors

/** A task of the given kind for [target]; it runs the target when the target is itself a task. */
class DeferredTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as? Runnable)?.run()
    }
}
