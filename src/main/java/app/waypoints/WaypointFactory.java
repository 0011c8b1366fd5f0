package app.waypoints;

import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

/**
 * Builds waypoints from what the map screens know.
 */
public final class WaypointFactory {
    private WaypointFactory() {
    }

    /** A LOCATION waypoint at the given spot; null when there is no spot. */
    public static Waypoint fromLocation(Location2 location) {
        if (location == null) {
            return null;
        }
        Waypoint waypoint = new Waypoint(WaypointType.LOCATION);
        waypoint.location = location;
        return waypoint;
    }
}
