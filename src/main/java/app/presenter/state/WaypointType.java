/*
 * Four waypoint kinds: PLACE, PICKUP, STOP and DROPOFF, with no behaviour attached.
 */
package app.presenter.state;

public enum WaypointType {
    PLACE, PICKUP, STOP, DROPOFF
}
