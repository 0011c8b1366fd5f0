package app.presenter.state;

/**
 * Events of the preorder time picker, in the order the booking-time screen's render switches on
 * (ScreenDelegate kind 7).
 */
public enum PreorderEventType {
    SET_TIME_BOUNDS,
    SET_TIME,
    SET_LOCAL_TIME_HINT,
    SET_BOOK_LOADING,
    ENABLE_BOOK,
    SET_MINUTES_WHEEL_STEP
}
