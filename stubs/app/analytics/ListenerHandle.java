// Stand-in for firebase-measurement-connector's AnalyticsConnector.AnalyticsConnectorHandle (not served): a registered listener's handle.
package app.analytics;

import java.util.Set;

public interface ListenerHandle {
    /** Sets the event names the listener is told about. */
    void registerEventNames(Set names);
}
