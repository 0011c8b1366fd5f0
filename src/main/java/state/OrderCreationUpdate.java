package state;

import app.wiring.EnumValuePair;

/**
 * Pairs an order creation state constant with its untyped data.
 */
public final class OrderCreationUpdate extends EnumValuePair {
    public OrderCreationUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
