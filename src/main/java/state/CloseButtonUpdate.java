package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a close button event constant with its untyped data.
 */
public final class CloseButtonUpdate extends EnumValuePair {
    public CloseButtonUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
