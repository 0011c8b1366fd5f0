/*
 * Wraps an action constant and an untyped input via the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class ItemsEvent extends EnumValuePair {
    public ItemsEvent(Enum action, Object input) {
        super(action, input);
    }
}
