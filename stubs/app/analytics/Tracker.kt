// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector (Firebase measurement
// connector, not served): the analytics sink Remote Config's personalization logs its events to
// (MultiTaskRunnable kind 11).
package app.analytics

import android.os.Bundle

interface Tracker {
    fun logEvent(origin: String, name: String, params: Bundle)
}
