package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a tips info state constant with its untyped data.
 */
public final class TipsInfoUpdate extends EnumValuePair {
    public TipsInfoUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
