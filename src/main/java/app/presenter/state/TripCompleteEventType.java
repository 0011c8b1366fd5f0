package app.presenter.state;

/**
 * Events of the trip complete screen.
 */
public enum TripCompleteEventType {
    SHOW_PAYMENT_STATUS,
    SHOW_RATING
}
