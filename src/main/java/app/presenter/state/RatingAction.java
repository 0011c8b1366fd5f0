package app.presenter.state;

/**
 * Render actions of the trip-rating screen: the trip summary, then the rating.
 */
public enum RatingAction {
    SHOW_TRIP_SUMMARY,
    SET_RATING
}
