package app.presenter.state;

/**
 * Events of the preorder time picker.
 */
public enum PreorderEventType {
    ENABLE_BOOK,
    SET_MINUTES_WHEEL_STEP,
    SET_TIME,
    SET_LOCAL_TIME_HINT,
    SET_TIME_BOUNDS
}
