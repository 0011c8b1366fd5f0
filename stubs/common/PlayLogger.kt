// Stand-in for Play Core's internal logger (com.google.android.play:core-common; obfuscated in the served 2.0.3).
package common

import android.util.Log
import java.util.Locale

/** A logger with a tag; lines go to logcat under "PlayCore". */
class PlayLogger(@JvmField val tag: String) {

    fun info(message: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, arrayOf(*args)))
        }
    }

    companion object {
        /** "UID: [uid]  PID: [pid] : tag : message", the message formatted with its arguments. */
        @JvmStatic
        fun format(tag: String, message: String, args: Array<Any?>): String {
            val text = if (args.isNotEmpty()) {
                try {
                    String.format(Locale.US, message, *args)
                } catch (e: java.util.IllegalFormatException) {
                    message + " [" + args.joinToString(", ") + "]"
                }
            } else {
                message
            }
            return tag + " : " + text
        }
    }
}
