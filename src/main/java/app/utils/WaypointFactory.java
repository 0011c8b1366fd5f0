package app.utils;

import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Waypoint;

/**
 * Builds waypoints for display from an address and the spot it stands for.
 */
public final class WaypointFactory {
    private WaypointFactory() {
    }

    /** The address point of the given address and location; both may be null. */
    public static Waypoint create(Address2 address, Location2 location) {
        Waypoint waypoint = new Waypoint(app.payment3.WaypointType.ADDRESS_POINT);
        waypoint.address = address;
        waypoint.location = location;
        return waypoint;
    }
}
