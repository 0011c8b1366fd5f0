/*
 * Sends each log call to one output chosen by kind: 0 renders the whole entry with LogFormatUtil
 * and prints it to standard output, 1 writes it to Logcat at the matching priority, and any other
 * value records ERROR entries as Crashlytics exceptions and adds every entry as a Crashlytics log
 * line.
 */
package app.logging

import app.text.format.Formattable
import app.text.format.MessageBuilder
import logformat.LogFormatUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import version.LogLevel
import android.util.Log

@Suppress("LogConditional")
class LogDispatcher(

    val kind: Int

) : LogSink() {

    override fun log(level: LogLevel, tag: String, msg: String?, obj: Formattable?, ex: Throwable?) {
        when (kind) {

            0 -> {
                val message = MessageBuilder().apply {
                    LogFormatUtil.appendLog(this, level, tag, msg, obj, ex)
                }
                println(message.toString())
            }

            1 -> {
                // The described obj takes precedence; without obj, ex's message is used, and the
                // fixed text is used only when ex is null too.
                val message = obj?.let { Logger.describe(it) }
                    ?: if (ex != null) ex.message else "Empty exception message."
                when (level) {
                    LogLevel.ERROR -> Log.e(tag, message, ex)
                    LogLevel.WARNING -> Log.w(tag, message, ex)
                    LogLevel.INFO -> Log.i(tag, message, ex)
                    LogLevel.DEBUG -> Log.d(tag, message, ex)
                    LogLevel.VERBOSE -> Log.v(tag, message, ex)
                }
            }

            else -> {
                val message = obj?.let { Logger.describe(it) } ?: ex?.message ?: "Empty exception message."
                val crashlytics = FirebaseCrashlytics.getInstance()
                // Wrapping ex keeps it as the cause of the recorded exception, while the message
                // carries the described text.
                if (level == LogLevel.ERROR) {
                    val exception = Exception(message, ex)
                    crashlytics.recordException(exception)
                }
                val prefix = when (level) {
                    LogLevel.ERROR -> "E"
                    LogLevel.WARNING -> "W"
                    LogLevel.INFO -> "I"
                    LogLevel.DEBUG -> "D"
                    LogLevel.VERBOSE -> "V"
                }
                // WARNING with tag "Net" and message "slow" gives "W/Net: slow", plus ex's
                // toString on a new line when ex is set.
                var log = "$prefix/$tag: $message"
                if (ex != null) {
                    log += "\n$ex"
                }
                // Crashlytics stamps the line with the time since its start.
                crashlytics.log(log)
            }

        }
    }
}
