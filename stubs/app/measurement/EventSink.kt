// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector.logEvent (firebase-measurement-connector, not served).
package app.measurement

import android.os.Bundle

/** Takes analytics events: origin (app id), name and parameters. */
interface EventSink {
    fun logEvent(str: String?, str2: String?, bundle: Bundle?)
}
