/*
 * Wraps an action constant and an untyped input via the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class MessageEvent extends EnumValuePair {
    public MessageEvent(Enum action, Object input) {
        super(action, input);
    }
}
