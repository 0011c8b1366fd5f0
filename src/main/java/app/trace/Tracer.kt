package app.trace

import android.util.Log

/**
 * Trace marks around the hand-off of call events to their executor: a task starts on the calling
 * thread, links out to the queued callback and links in where it runs. Marks are written to the
 * log only while [enabled] is set.
 */
object Tracer {
    private const val TAG = "Tracer"

    @JvmField
    var enabled = false

    @JvmStatic
    fun startTask() {
        if (enabled) {
            Log.v(TAG, "start task on " + Thread.currentThread().name)
        }
    }

    @JvmStatic
    fun linkIn() {
        if (enabled) {
            Log.v(TAG, "link in on " + Thread.currentThread().name)
        }
    }

    @JvmStatic
    fun linkOut() {
        if (enabled) {
            Log.v(TAG, "link out on " + Thread.currentThread().name)
        }
    }
}
