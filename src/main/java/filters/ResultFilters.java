package filters;

import app.actions.SignupAction;
import app.actions.SignupActionType;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a screen's raw view events into the events its flow reads; kind picks which. 22, the
 * sign-in screen's country code click: the request to choose the country code.
 */
public final class ResultFilters implements Function {
    public final int kind;

    public ResultFilters(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object click) {
        switch (this.kind) {
            case 22:
                return new SignupAction(SignupActionType.SELECT_COUNTRY_CODE, null);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
