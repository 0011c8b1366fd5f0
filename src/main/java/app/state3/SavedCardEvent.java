/*
 * Hands an action constant and an untyped input to the EnumValuePair constructor.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class SavedCardEvent extends EnumValuePair {
    public SavedCardEvent(Enum action, Object input) {
        super(action, input);
    }
}
