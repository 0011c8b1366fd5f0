package app.presenter.state;

/**
 * Notifications about an order shown on the booking screen.
 */
public enum OrderNotificationType {
    NOTIFY_ORDER_CANCELLED
}
