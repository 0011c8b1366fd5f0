/*
 * Seven constants, from EXIT to HANDLE_ORDER_CANCELLATION; order fixes ordinals.
 */
package app.screen3;

public enum OrderEvent {
    EXIT,
    CANCEL_ORDER,
    DELETE_ORDER,
    REPORT_PROBLEM,
    CALL_TO_COMPANY,
    REMOVE_RECENT_ORDER,
    HANDLE_ORDER_CANCELLATION
}
