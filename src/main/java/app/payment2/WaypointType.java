/*
 * Waypoint kinds, each paired with the integer code that GeoWaypoint writes and reads for its type
 * field.
 */
package app.payment2;

public enum WaypointType {
    LOCATION(1),
    POINT_ON_MAP(2),
    ADDRESS_POINT(3),
    OBSOLETE_TEXT_POINT(4);

    public final int code;

    WaypointType(int code) {
        this.code = code;
    }
}
