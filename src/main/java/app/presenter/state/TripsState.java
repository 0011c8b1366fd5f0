/*
 * Three trips-screen commands: SHOW_PROGRESS, SHOW_TRIPS and CALL, without attached data.
 */
package app.presenter.state;

public enum TripsState {
    SHOW_PROGRESS,
    SHOW_TRIPS,
    CALL
}
