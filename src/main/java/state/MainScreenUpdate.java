package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a main screen state constant with its untyped data.
 */
public final class MainScreenUpdate extends EnumValuePair {
    public MainScreenUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
