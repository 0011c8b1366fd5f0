// Stand-in for one channel of play-services-measurement's log (measurement internals, not served): messages with up to three arguments, written to android.util.Log at the channel's priority.
package M3

import android.util.Log

class N_2(@JvmField val priority: Int) {
    /** One argument, given before the message. */
    fun a(arg: Any?, message: String?) = write("$message: $arg")

    fun b(message: String?) = write(message.toString())

    fun c(message: String?, arg0: Any?, arg1: Any?) = write("$message: $arg0, $arg1")

    fun d(message: String?, arg0: Any?, arg1: Any?, arg2: Any?) = write("$message: $arg0, $arg1, $arg2")

    private fun write(text: String) {
        Log.println(priority, "FA", text)
    }
}
