/*
 * Three outcomes: RECREATE_ORDER_FAILED, ORDER_WAS_REASSIGNED and DRIVER_WAS_UNASSIGNED, without
 * any attached data.
 */
package app.presenter.state;

public enum RecreateOrderState {
    RECREATE_ORDER_FAILED, ORDER_WAS_REASSIGNED, DRIVER_WAS_UNASSIGNED
}
