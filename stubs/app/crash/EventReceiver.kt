// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver (firebase-crashlytics internals, not served).
package app.crash

import android.os.Bundle

/** Receives the analytics events Crashlytics listens for, by name. */
interface EventReceiver {
    fun onMessageReceived(key: String?, bundle: Bundle?)
}
