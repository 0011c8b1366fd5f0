package app.presenter.state;

import app.messages.OrderStatus;

/**
 * What the cancelled-order notice shows: the order's status, its number or details, and where the
 * trip was to start and end.
 */
public final class OrderCancelledInfo {
    public final OrderStatus status;
    public final Object number;
    public final Object origin;
    public final Object destination;

    public OrderCancelledInfo(OrderStatus status, Object number, Object origin, Object destination) {
        this.status = status;
        this.number = number;
        this.origin = origin;
        this.destination = destination;
    }
}
