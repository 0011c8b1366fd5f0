package app.reports

import analysis.ExceptionAnalyzer
import callbacks.HandlerCallback
import reporting.ReportFactory
import reports.ReportType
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
                    // The outermost throwable is analysed and saved, not the cause whose frame
                    // matched, and at most one report is written.
                    ExceptionAnalyzer.analyze(throwable)
                    ReportFactory.create(throwable, ReportType.CrashReport).save()
                    break@search
                }
            }
            lastThrowable = throwableFiltered
            throwableFiltered = throwableFiltered.cause
        }
        // The previous handler always runs afterwards, whether or not a report was saved.
        defaultHandler?.uncaughtException(t, throwable)
    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null

        @JvmField
        val callback = HandlerCallback(1)
    }
}
