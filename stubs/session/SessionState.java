// Stand-in for a Play services connection's state (the client queue of a pending connect): the future of the connect in flight.
package session;

public final class SessionState {
    /** The connect in flight, or null when none is. */
    public Object pendingFuture;
}
