/*
 * Pairs an action constant with an untyped input through the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class AccountEditEvent extends EnumValuePair {
    public AccountEditEvent(Enum action, Object input) {
        super(action, input);
    }
}
