package app.presenter.state;

/**
 * Role of a waypoint on the route.
 */
public enum WaypointRole {
    PICKUP,
    DROPOFF
}
