/*
 * Handles uncaught exceptions by walking the thrown exception's cause chain. On the first frame
 * that ReportStorage.isOwnFrame accepts, it runs ExceptionAnalyzer on the top-level throwable and
 * saves a crash report built from it. In every case the exception is then passed to the wrapped
 * default handler, if there is one.
 */
package app.reports

import com.facebook.internal.instrument.ExceptionAnalyzer
import callbacks.HandlerCallback
import com.facebook.internal.instrument.InstrumentData.Builder as ReportFactory
import com.facebook.internal.instrument.InstrumentData.Type as ReportType
import storage.ReportStorage

class CrashReportHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, throwable: Throwable) {
        var lastThrowable: Throwable? = null
        var throwableFiltered: Throwable? = throwable
        // Only crashes with a frame of this code base somewhere in the cause chain are reported
        search@ while (throwableFiltered != null && throwableFiltered !== lastThrowable) {
            for (element in throwableFiltered.stackTrace) {
                if (ReportStorage.isOwnFrame(element)) {
                    // The report is built from the original top-level throwable, not from the
                    // cause whose frame matched.
                    ExceptionAnalyzer.execute(throwable)
                    ReportFactory.build(throwable, ReportType.CrashReport).save()
                    break@search
                }
            }
            lastThrowable = throwableFiltered
            throwableFiltered = throwableFiltered.cause
        }
        defaultHandler?.uncaughtException(t, throwable)
    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null

        @JvmField
        val callback = HandlerCallback(1)
    }
}
