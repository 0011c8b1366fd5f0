package phonedialogs;

import java.util.function.Supplier;

import app.actions.SignupAction;
import app.actions.SignupActionType;

/**
 * The events the sign-in screen's dialog buttons send; kind picks the button. 9 is the phone
 * verification notice's button, which accepts the call warning (as the account screen's same
 * notice does).
 */
public final class CaptchaToken implements Supplier {
    public final int kind;

    public CaptchaToken(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 9:
                return new SignupAction(SignupActionType.CALL_WARNING_ACCEPTED, null);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
