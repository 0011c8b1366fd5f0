// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager over firebase-measurement-connector's AnalyticsConnector (neither served).
package app.dispatch3

import app.analytics.Listener

/** Subscribes to analytics events through the connector; handle is the registration. */
class Subscriber(@JvmField val connector: Connector) {
    @JvmField
    var handle: Any? = null

    /** Registers listeners by origin (AnalyticsConnector.registerAnalyticsConnectorListener). */
    interface Connector {
        fun register(origin: String, listener: Listener): Any?
    }
}
