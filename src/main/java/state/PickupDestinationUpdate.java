package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a pickup destination state constant with its untyped data.
 */
public final class PickupDestinationUpdate extends EnumValuePair {
    public PickupDestinationUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
