// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger (firebase-crashlytics internals, not served).
package app.crash

import android.os.Bundle

/** Logs Crashlytics' app-exception ("_ae") event to analytics. */
interface EventLogger {
    fun onSessionCompleted(bundle: Bundle)
}
