/*
 * Passes an action constant and its untyped input straight to EnumValuePair.
 */
package app.state3;

import app.wiring.EnumValuePair;

public final class ActionControlEvent extends EnumValuePair {
    public ActionControlEvent(Enum action, Object input) {
        super(action, input);
    }
}
