package app.presenter.state;

/**
 * Render actions of the booking-time screen, in the order render switches on.
 */
public enum TimerAction {
    SET_TIME_RANGE,
    SET_TIME,
    SET_COMMENT,
    SET_BOOK_LOADING,
    SET_BOOK_NOW_ENABLED,
    SET_TIME_SELECTION
}
