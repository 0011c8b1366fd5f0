package app.presenter.state;

/**
 * What the order details screen shows and allows, in the order of the screen's presenter's
 * cases (app.passenger.view.OrderDetailPresenter.handleAction).
 */
public enum OrderActionState {
    SHOW_PROGRESS,
    SHOW_BACK_AS_CROSS,
    ALLOW_DELETE_ORDER,
    ALLOW_CANCEL_ORDER,
    ALLOW_REPORT_PROBLEM,
    SHOW_ORDER_INFO,
    SHOW_COST,
    SHOW_PAID_STATUS,
    SHOW_REMOVE_ORDER_CONFIRMATION
}
