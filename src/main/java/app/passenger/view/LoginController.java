package app.passenger.view;

/**
 * The actions of the trip's action row; TripActionsBinder picks each one's text by ordinal, so
 * the order stays: cancel, report, share.
 */
public enum LoginController {
    CANCEL,
    REPORT,
    SHARE
}
