package logging

import android.util.Log
import app.logging.LogSink
import app.logging.Logger
import app.text.format.Formattable
import version.LogLevel

/**
 * Writes log lines to logcat under their tag, with the stack trace of an attached error.
 * [kind] tells the sinks the application installs apart.
 */
class LogcatLogger(val kind: Int) : LogSink() {

    override fun log(level: LogLevel, tag: String?, msg: String?, obj: Formattable?, ex: Throwable?) {
        if (!isEnabled(level)) return
        val text = if (obj != null) Logger.safeToString(obj) else msg.orEmpty()
        val priority = when (level) {
            LogLevel.ERROR -> Log.ERROR
            LogLevel.WARNING -> Log.WARN
            LogLevel.INFO -> Log.INFO
            LogLevel.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        val line = if (ex != null) text + "\n" + Log.getStackTraceString(ex) else text
        Log.println(priority, tag ?: "App", line)
    }
}
