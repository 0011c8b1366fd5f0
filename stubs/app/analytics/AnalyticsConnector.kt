// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger over firebase-measurement-connector's AnalyticsConnector (neither served).
package app.analytics

import android.os.Bundle
import app.measurement.EventSink

/** Logs Crashlytics' app-exception event with the "clx" origin to the analytics connector, when there is one. */
class AnalyticsConnector(private val sink: EventSink?) {
    /** Listeners registered by origin (AnalyticsConnectorImpl's listener map); a handle forwards event names to them. */
    @JvmField
    val listeners: MutableMap<String, Any?> = HashMap()

    fun logEvent(bundle: Bundle) {
        sink?.logEvent("clx", "_ae", bundle)
    }
}
