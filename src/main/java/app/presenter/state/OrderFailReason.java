package app.presenter.state;

/**
 * Why an order failed: recreating it, or after it had a driver (the trip screen's
 * NOTIFY_ORDER_FAILED, whose view branches on these ordinals).
 */
public enum OrderFailReason {
    RECREATE_ORDER_FAILED,
    ORDER_WAS_REASSIGNED,
    DRIVER_WAS_UNASSIGNED
}
