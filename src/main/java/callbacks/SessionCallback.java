package callbacks;

import app.authentication.ConnectionSession;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What the device state monitor hands the device's info entries to (kind 3): the connection
 * session, which keeps them with its A/B map entry as the device info its init request carries,
 * is marked initialized and then starts its initialization (it does nothing while connected or
 * already initializing).
 */
public final class SessionCallback implements Consumer {
    public final ConnectionSession session;
    public final int kind;

    public SessionCallback(ConnectionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void accept(Object deviceInfo) {
        List entries = new ArrayList((List) deviceInfo);
        entries.add(ConnectionSession.growthAbMap);
        this.session.extraParams = entries;
        this.session.initialized = true;
        this.session.startInitialization();
    }
}
