// Stand-in for firebase-measurement-connector's deferred (proxy) AnalyticsConnectorHandle (not served): the handle given out before the connector is provided.
package app.analytics;

import java.util.HashSet;
import java.util.Set;

public final class ProxyListenerHandle implements ListenerHandle {
    /** Marks a handle unregistered before the connector came: the listener is then never registered. */
    public static final Object state = new Object();

    /** The real handle once registered, or state. */
    public volatile Object initialized;

    /** Event names set before the real handle exists; handed over on registration. */
    public Set value = new HashSet();

    @Override
    public void registerEventNames(Set names) {
        Object handle = initialized;
        if (handle == state) {
            return;
        }
        if (handle != null) {
            ((ListenerHandle) handle).registerEventNames(names);
            return;
        }
        synchronized (this) {
            value.addAll(names);
        }
    }
}
