package app.presenter.state;

/**
 * States and notices of the coupon activation and wallet top-up screens.
 */
public enum CouponStatus {
    ALLOW_ACTIVATE,
    SHOW_PROGRESS,
    NOTIFY_ERROR_ON_CREATE_WALLET,
    SHOW_ERROR_ON_TOP_UP
}
