package callbacks;

import app.authentication.ConnectionSession;

/**
 * What the device state monitor is told of a change (connectivity, locale, time) with: the
 * connection session, which starts its initialization again when it can (it does nothing while
 * connected or already initializing).
 */
public final class SessionCallback implements Runnable {
    public final ConnectionSession session;
    public final int kind;

    public SessionCallback(ConnectionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.session.startInitialization();
    }
}
