package events;

import app.wiring.EnumValueBase;

/**
 * A SignInActionType sent to the sign-in status controller together with its value.
 */
public final class SignInValue extends EnumValueBase {
    public SignInValue(SignInActionType kind, Object value) {
        super(kind, value);
    }
}
