/*
 * Value with final fields pairing a Waypoint with a geocoded flag; EMPTY holds a null Waypoint and
 * false.
 */
package app.pickup;

import app.payment3.Waypoint;

public final class PickupWaypoint {

    public static final PickupWaypoint EMPTY = new PickupWaypoint(null, false);
    public final Waypoint address;
    public final boolean geocoded;

    public PickupWaypoint(Waypoint address, boolean geocoded) {
        this.address = address;
        this.geocoded = geocoded;
    }
}
