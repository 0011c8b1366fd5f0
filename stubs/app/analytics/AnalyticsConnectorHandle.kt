// Stand-in for firebase-measurement-connector's AnalyticsConnector.AnalyticsConnectorHandle (not served): the handle a registered listener gets back, through which it names the events it wants.
package app.analytics

interface AnalyticsConnectorHandle {
    /** Tells the connector which event names the registered listener wants to hear. */
    fun registerEventNames(set: HashSet<String?>?)
}
