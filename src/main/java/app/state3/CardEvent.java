/*
 * Passes an action constant and its untyped input straight to EnumValuePair.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class CardEvent extends EnumValuePair {
    public CardEvent(Enum action, Object input) {
        super(action, input);
    }
}
