/*
 * Wraps an action constant and an untyped input via the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class InstructionEvent extends EnumValuePair {
    public InstructionEvent(Enum action, Object input) {
        super(action, input);
    }
}
