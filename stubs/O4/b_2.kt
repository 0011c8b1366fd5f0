// Stand-in for com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener (firebase-measurement-connector, not served): told when analytics triggers a message (onMessageTriggered: id and extras).
package O4

import android.os.Bundle

interface b_2 {
    fun d(resultCode: Int, bundle: Bundle?)
}
