package callbacks;

import app.authentication.ConnectionSession;

import java.util.function.Consumer;

/**
 * What the device state monitor hands the device's state to (kind 3): the connection session,
 * which the known state marks initialized and which then starts its initialization (it does
 * nothing while connected or already initializing).
 */
public final class SessionCallback implements Consumer {
    public final ConnectionSession session;
    public final int kind;

    public SessionCallback(ConnectionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void accept(Object deviceState) {
        this.session.initialized = true;
        this.session.startInitialization();
    }
}
