package app.presenter.state;

/**
 * What the order details screen shows and allows.
 */
public enum OrderActionState {
    SHOW_PROGRESS,
    SHOW_ORDER_INFO,
    SHOW_COST,
    SHOW_PAID_STATUS,
    SHOW_BACK_AS_CROSS,
    ALLOW_CANCEL_ORDER,
    ALLOW_DELETE_ORDER,
    ALLOW_REPORT_PROBLEM,
    SHOW_REMOVE_ORDER_CONFIRMATION
}
