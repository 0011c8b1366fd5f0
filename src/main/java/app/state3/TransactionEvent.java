/*
 * Forwards an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class TransactionEvent extends EnumValuePair {
    public TransactionEvent(Enum action, Object input) {
        super(action, input);
    }
}
