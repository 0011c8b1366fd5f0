package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a trip state constant with its untyped data.
 */
public final class TripUpdate extends EnumValuePair {
    public TripUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
