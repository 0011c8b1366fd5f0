package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs an order notification type with its data.
 */
public final class OrderNotification extends EnumValuePair {
    public OrderNotification(Enum kind, Object value) {
        super(kind, value);
    }
}
