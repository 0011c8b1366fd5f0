package app.presenter.state;

import app.messages.OrderStatus;

/**
 * What the trip screen shows when its order is cancelled: the status, the order id, and the
 * cancellation's reason and comment.
 */
public final class CancelledOrderInfo {
    public final OrderStatus status;
    public final Object orderId;
    public final Object reason;
    public final String comment;

    public CancelledOrderInfo(OrderStatus status, Object orderId, Object reason, String comment) {
        this.status = status;
        this.orderId = orderId;
        this.reason = reason;
        this.comment = comment;
    }
}
