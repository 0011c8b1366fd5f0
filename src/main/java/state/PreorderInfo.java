package state;

import app.payment3.Waypoint;

/**
 * What the preorder screen shows of a scheduled order: its pickup time (epoch milliseconds),
 * whether it is done, and where it starts and ends (no destination is null).
 */
public final class PreorderInfo {
    public final long time;
    public final boolean done;
    public final Waypoint origin;
    public final Waypoint destination;

    public PreorderInfo(long time, boolean done, Waypoint origin, Waypoint destination) {
        this.time = time;
        this.done = done;
        this.origin = origin;
        this.destination = destination;
    }
}
