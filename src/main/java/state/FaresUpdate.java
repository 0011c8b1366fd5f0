package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a fares action constant with its untyped data.
 */
public final class FaresUpdate extends EnumValuePair {
    public FaresUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
