/*
 * Two view states: SHOW_COUPONS, or SHOW_COUPON_ADDING for adding a coupon.
 */
package app.presenter.state;

public enum CouponState {
    SHOW_COUPONS,
    SHOW_COUPON_ADDING
}
