package app.waypoints;

import app.payment3.Location2;
import app.payment3.Point2;
import app.util4.GeoMath;

/**
 * Builds the map screens' points from what they know.
 */
public final class WaypointFactory {
    private WaypointFactory() {
    }

    /** The point of the given spot, as a map selection gives one; null when there is no spot. */
    public static Point2 fromLocation(Location2 location) {
        return GeoMath.toLatLng(location);
    }
}
