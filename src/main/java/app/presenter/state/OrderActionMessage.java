package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of the order details screen: the OrderActionState constant and its untyped
 * value.
 */
public final class OrderActionMessage extends EnumValuePair {
    public OrderActionMessage(Enum kind, Object value) {
        super(kind, value);
    }
}
