package app.actions;

import app.wiring.EnumValueBase;

/**
 * An action of the sign-up screen with its value (the entered number, the terms check, the OAuth
 * request).
 */
public final class SignupAction extends EnumValueBase {
    /** The value again, under the name SignupPresenter reads it by. */
    public final Object data;

    public SignupAction(SignupActionType type, Object data) {
        super(type, data);
        this.data = data;
    }
}
