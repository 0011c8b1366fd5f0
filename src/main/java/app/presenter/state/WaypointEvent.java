/*
 * Six waypoint-screen commands: type, waypoint, availability, point state, confirm, location
 * services.
 */
package app.presenter.state;

public enum WaypointEvent {
    SET_WAYPOINT_TYPE, SHOW_WAYPOINT, SHOW_SERVICE_AVAILABILITY, SET_POINT_STATE, ENABLE_CONFIRM, REQUEST_LOCATION_SERVICES
}
