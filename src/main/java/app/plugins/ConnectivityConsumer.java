/*
 * Receives ConnectionMonitor's connectivity signals: kinds 1 and 2 are the success and error
 * handlers of the ping started in pingIfStale, and kind 0 handles filtered state events by
 * discarding the last ping result.
 */
package app.plugins;

import app.support.PreferenceWriter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectivityConsumer implements Consumer {
    public final ConnectionMonitor monitor;
    public final int kind;

    public ConnectivityConsumer(ConnectionMonitor o, int i) {
        kind = i;
        monitor = o;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0:
                // While a ping is running its result will overwrite these values, so nothing is
                // reset; otherwise lastPingTime 0 forces the next pingIfStale to ping.
                if (!monitor.pingInProgress) {
                    monitor.hasInternet = false;
                    monitor.lastPingTime = 0;
                    PreferenceWriter preferenceWriter = monitor.analytics;
                    if (preferenceWriter != null) {
                        preferenceWriter.putPreference("HAS_INTERNET", "Unknown");
                    }
                }
                break;
            case 1:
                monitor.onGooglePing(true);
                break;
            // Every kind other than 0 and 1 reports a failed ping.
            default:
                monitor.onGooglePing(false);
                break;
        }
    }
}
