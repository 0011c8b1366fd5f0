/*
 * Four stop-list commands: show stops, swipe demo, allow add, cannot delete point.
 */
package app.presenter.state;

public enum StopsEvent {
    SHOW_STOPS,
    SHOW_STOPS_SWIPE_DEMO,
    ALLOW_ADD,
    NOTIFY_CANT_DELETE_POINT
}
