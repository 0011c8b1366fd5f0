/*
 * Forwards an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class StatusEvent extends EnumValuePair {
    public StatusEvent(Enum action, Object input) {
        super(action, input);
    }
}
