/*
 * Waypoint kinds, each carrying the int that Waypoint writes under tag 2.
 */
package app.payment3;

public enum WaypointType {
    LOCATION(1),
    POINT_ON_MAP(2),
    ADDRESS_POINT(3),
    OBSOLETE_TEXT_POINT(4);

    public final int value;

    WaypointType(final int $v) {
        this.value = $v;
    }

}
