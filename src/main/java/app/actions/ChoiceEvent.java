package app.actions;

import app.wiring.EnumValuePair;

/**
 * Pairs a choice action constant with its untyped data.
 */
public final class ChoiceEvent extends EnumValuePair {
    public ChoiceEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
