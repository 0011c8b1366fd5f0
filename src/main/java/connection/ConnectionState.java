package connection;

/**
 * The session's view of its connection (Session.connectionState): the last state its client
 * reported (the location processor updates it from the analytics client) and the network it runs
 * on, both set as the processor wires the session.
 */
public final class ConnectionState {
    /** The last state reported through update. */
    public Object state;
    /** The device's network type (the device monitor's), as the processor reads it at start. */
    public int networkType;
    /** The current network's details; null until the network is known. */
    public Object networkInfo;

    public void update(Object state) {
        this.state = state;
    }
}
