package app.actions;

import app.wiring.EnumValuePair;

/**
 * Pairs a toggle action constant with its untyped data.
 */
public final class ToggleEvent extends EnumValuePair {
    public ToggleEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
