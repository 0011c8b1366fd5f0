package app.login;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands each value of a stream to the consumer it wraps as it passes (kind 2: the booking
 * settings' time picker, whose picks the presenter takes before they are timed).
 */
public final class LoginController implements Consumer {
    public final java.util.function.Consumer target;
    public final int kind;

    public LoginController(java.util.function.Consumer target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        target.accept(value);
    }
}
