package app.tasks2

import android.util.Log

/**
 * Log lines of the image loader, and the builder the request keys are assembled in (main thread
 * only).
 */
object LogUtils {
    const val TAG = "ImageLoader"

    @JvmField
    val KEY_BUILDER = StringBuilder()

    @JvmStatic
    fun log(owner: String, verb: String, id: String, extras: String = "") {
        Log.d(TAG, String.format("%1$-11s %2$-12s %3\$s %4\$s", owner, verb, id, extras))
    }
}
