package tasks

import app.core.io.DeferredTask

/**
 * Runs a deferred task's work on the thread it was handed to. Kind 27 runs the serial task the
 * deferred task carries; any other kind runs the wrapped runnable itself.
 */
class TaskRunnable(@JvmField val runnable: Runnable, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 27) {
            ((runnable as DeferredTask).payload as Runnable).run()
        } else {
            runnable.run()
        }
    }
}
