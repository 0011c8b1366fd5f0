package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a pickup state constant with its untyped data.
 */
public final class PickupUpdate extends EnumValuePair {
    public PickupUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
