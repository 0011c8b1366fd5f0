package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a place state constant with its untyped data.
 */
public final class PlaceUpdate extends EnumValuePair {
    public PlaceUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
