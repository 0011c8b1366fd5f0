package results;

import app.payment3.Waypoint;

/**
 * A finished load: the waypoint it produced (TaskRunner kind 20 shows it on the order screen).
 */
public final class LoadResult {
    public final Waypoint item;

    public LoadResult(Waypoint item) {
        this.item = item;
    }
}
