package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a places state constant with its untyped data.
 */
public final class PlacesUpdate extends EnumValuePair {
    public PlacesUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
