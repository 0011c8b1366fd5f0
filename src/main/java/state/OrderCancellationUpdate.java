package state;

import app.wiring.EnumValuePair;

/**
 * Pairs an order cancellation state constant with its untyped data.
 */
public final class OrderCancellationUpdate extends EnumValuePair {
    public OrderCancellationUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
