// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager (firebase-inappmessaging, not served): tells the analytics connector which events trigger campaigns.
package app.fiam

/** The event names registered with the analytics connector's handle. */
class AnalyticsEventsManager {
    @JvmField
    val handle = ConnectorHandle()

    class ConnectorHandle {
        @JvmField
        val eventNames = HashSet<String>()

        fun registerEventNames(names: Set<String>) {
            eventNames.clear()
            eventNames.addAll(names)
        }
    }
}
