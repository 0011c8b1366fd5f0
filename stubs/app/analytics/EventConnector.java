// Stand-in for firebase-measurement-connector's AnalyticsConnector (not served): registers a listener for an origin's analytics events.
package app.analytics;

public interface EventConnector {
    /** Registers the listener for the origin; null when the origin already has one. */
    ListenerHandle register(String origin, ListenerOptions listener);
}
