// Stand-in for play-services-measurement's log (measurement internals, not served): one channel per level, written to android.util.Log.
package app.measurement

import android.util.Log

/** The measurement service's log, with one channel per level. */
class MeasurementLog {
    @JvmField
    val verbose = Channel(Log.VERBOSE)

    @JvmField
    val warn = Channel(Log.WARN)

    fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    class Channel(@JvmField val level: Int) {
        fun log(message: String) {
            Log.println(level, TAG, message)
        }

        fun logWithArg(arg: Any?, message: String) {
            Log.println(level, TAG, "$message: $arg")
        }
    }

    companion object {
        const val TAG = "FA"
    }
}
