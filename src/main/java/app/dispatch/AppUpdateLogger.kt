package app.dispatch

import android.util.Log
import java.util.Locale

/**
 * The in-app update client's log, under the "PlayCore" tag: each line is "UID: [uid] PID: [pid] "
 * plus the component's tag and the formatted message.
 */
class AppUpdateLogger(@JvmField val tag: String) {

    fun info(message: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, arrayOf(*args)))
        }
    }

    companion object {
        @JvmStatic
        fun format(tag: String, message: String, args: Array<out Any?>): String {
            val text = if (args.isEmpty()) message else String.format(Locale.US, message, *args)
            return "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + tag + " : " + text
        }
    }
}
