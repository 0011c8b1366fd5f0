package app.presenter.state;

/**
 * Why an order failed after it had a driver.
 */
public enum OrderFailReason {
    ORDER_WAS_REASSIGNED,
    DRIVER_WAS_UNASSIGNED
}
