package app.presenter.state;

/**
 * States of the stops list screen.
 */
public enum StopsState {
    SHOW_STOPS,
    SHOW_STOPS_SWIPE_DEMO,
    ALLOW_ADD,
    NOTIFY_CANT_DELETE_POINT
}
