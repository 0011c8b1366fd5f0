package app.core.io

import android.util.Log
import java.text.MessageFormat

/**
 * Writes a connection's events to the log. Levels: 0 debug, 1 info, 2 warning, 3 error; the
 * patterns use MessageFormat's {0}, {1} placeholders.
 */
class TransportLogger(@JvmField val tag: String) {

    fun log(level: Int, message: String?) {
        when (level) {
            0 -> Log.d(tag, message ?: "null")
            1 -> Log.i(tag, message ?: "null")
            2 -> Log.w(tag, message ?: "null")
            else -> Log.e(tag, message ?: "null")
        }
    }

    fun logFormatted(pattern: String, level: Int, vararg args: Any?) {
        log(level, MessageFormat.format(pattern, *args))
    }
}
