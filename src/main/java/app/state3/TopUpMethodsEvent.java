/*
 * Forwards an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class TopUpMethodsEvent extends EnumValuePair {
    public TopUpMethodsEvent(Enum action, Object input) {
        super(action, input);
    }
}
