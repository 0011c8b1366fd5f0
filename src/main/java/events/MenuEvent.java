package events;

import app.wiring.EnumValuePair;

/**
 * Pairs a menu event message constant with its untyped data.
 */
public final class MenuEvent extends EnumValuePair {
    public MenuEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
