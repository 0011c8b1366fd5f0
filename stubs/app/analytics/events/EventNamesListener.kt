// Stand-in for firebase-measurement-connector's listener wrapper that keeps a registered listener's event names (not served).
package app.analytics.events

interface EventNamesListener {
    /** Replaces the set of event names the listener hears. */
    fun updateEventNames(names: Set<String?>)
}
