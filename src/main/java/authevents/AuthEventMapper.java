package authevents;

import java.util.function.BiFunction;

import app.actions.SignupAction;
import app.actions.SignupActionType;

/**
 * The view event factory of the sign-in screen (kind 19): each view event goes out with its
 * value as a SignupAction.
 */
public final class AuthEventMapper implements BiFunction {
    public final int kind;

    public AuthEventMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object event, Object value) {
        return new SignupAction((SignupActionType) event, value);
    }
}
