package adapters;

import app.trips.Session;

/**
 * Adapts a session's state for its readers (Session.stateAdapter): built by the location processor
 * once the session's connection state is known; hands on the session and its connection state.
 */
public final class SessionStateAdapter {
    public final Session session;

    public SessionStateAdapter(Session session) {
        this.session = session;
    }

    /** The session's connection state (its last reported state, network type and info). */
    public connection.ConnectionState connectionState() {
        return this.session.connectionState;
    }
}
