package app.checkout;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.function.BiConsumer;

/**
 * Fails a waiting request with the given error. Kind 13 takes a pending captcha request: its
 * action name and the emitter of the single that waits for the token.
 */
public final class ErrorAction implements BiConsumer<Object, Object> {
    public final Throwable error;
    public final int kind;

    public ErrorAction(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void accept(Object key, Object emitter) {
        // tryOnError, so a request that was already cancelled does not send the error to the
        // global handler.
        ((SingleEmitter<?>) emitter).tryOnError(error);
    }
}
