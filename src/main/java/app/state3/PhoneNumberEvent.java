/*
 * Hands an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class PhoneNumberEvent extends EnumValuePair {
    public PhoneNumberEvent(Enum action, Object input) {
        super(action, input);
    }
}
