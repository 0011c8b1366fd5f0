package app.actions;

import app.wiring.EnumValueBase;

/**
 * An action of the code verification screen with its value (the entered code or password).
 */
public final class VerificationAction extends EnumValueBase {
    /** The value again, under the name the contact change steps read it by. */
    public final Object data;

    public VerificationAction(VerificationActionType type, Object data) {
        super(type, data);
        this.data = data;
    }
}
