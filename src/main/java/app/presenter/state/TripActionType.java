/*
 * Five trip actions: use or change coupon, show details, share order, cancel trip.
 */
package app.presenter.state;

public enum TripActionType {
    USE_COUPON, CHANGE_COUPON, SHOW_TRIP_DETAILS, SHARE_ORDER, CANCEL_TRIP
}
