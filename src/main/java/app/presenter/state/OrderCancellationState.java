/*
 * Ten cancellation-screen commands: title, items, fee confirmation, custom reason, failure,
 * success, progress and email.
 */
package app.presenter.state;

public enum OrderCancellationState {
    SET_PAGE_TITLE, SHOW_ITEMS, REQUEST_FEE_CONFIRMATION, REQUEST_CUSTOM_REASON_TEXT, SHOW_ORDER_CANCELLATION_FAILED, NOTIFY_ORDER_CANCELLED, SHOW_PROGRESS,
    SHOW_ORDER_CANCELLING_PROGRESS, NOTIFY_MANY_CANCELLATIONS, SEND_EMAIL
}
