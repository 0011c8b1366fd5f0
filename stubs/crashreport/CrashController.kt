// Stand-in for Crashlytics' CrashlyticsController (firebase-crashlytics internals, not served): a plain stand-in that sends no reports.
package crashreport

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

/** The crash report controller: its report sender and the task that tells unsent reports were handled. */
class CrashController {
    @JvmField
    val reportManager: ReportManager = ReportManager()

    @JvmField
    val unsentReportsHandled: TaskCompletionSource<Void?> = TaskCompletionSource()

    @JvmField
    var prepared: Boolean = false

    /** Sends the cached reports; the stand-in has no reports to send. */
    class ReportManager {
        fun sendReports(settings: Any?, executor: Executor) {}
    }

    companion object {
        /** Readies the controller before cached reports are sent. */
        @JvmStatic
        fun prepare(controller: CrashController) {
            controller.prepared = true
        }
    }
}
