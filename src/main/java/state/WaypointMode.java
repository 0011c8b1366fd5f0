package state;

/**
 * What a waypoint is picked for, in the order the map pick screen labels its select button by
 * (pickup, destination, stop, saved place); app.presenter.state.WaypointRole names the first two.
 */
public enum WaypointMode {
    PICKUP,
    DROPOFF,
    STOP,
    PLACE
}
