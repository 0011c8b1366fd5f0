/*
 * Forwards an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class TopUpEvent extends EnumValuePair {
    public TopUpEvent(Enum action, Object input) {
        super(action, input);
    }
}
