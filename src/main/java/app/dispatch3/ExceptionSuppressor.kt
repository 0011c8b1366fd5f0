package app.dispatch3

import android.util.Log

/** Runs [task] and logs any exception it throws instead of letting it reach the caller's thread. */
class ExceptionSuppressor(val task: Runnable) {
    fun execute() {
        try {
            task.run()
        } catch (e: Exception) {
            Log.w("ExceptionSuppressor", "Suppressed exception of $task", e)
        }
    }
}
