package state;

/**
 * How a waypoint was chosen.
 */
public enum WaypointMode {
    PLACE
}
