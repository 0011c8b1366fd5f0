// Stand-in for firebase-measurement-connector's AnalyticsConnector.AnalyticsConnectorListener (not served): told about analytics events of its origin.
package app.analytics;

import android.os.Bundle;

public interface ListenerOptions {
    void onMessageTriggered(int id, Bundle extras);
}
