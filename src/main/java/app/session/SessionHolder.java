/*
 * obtain returns the session passed to the constructor; the final field keeps that one for the
 * holder's life.
 */
package app.session;

import app.trips.Session;

/**
 * Holds the current session.
 */
public final class SessionHolder {
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }

    public Session obtain() {
        return session;
    }
}
