package queue;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Forwards a queued request's outcome to the caller's emitter: kind 0 its value, kind 1 its error.
 */
public final class EmitterForwarder implements Consumer<Object> {
    public final SingleEmitter<Object> emitter;
    public final int kind;

    public EmitterForwarder(SingleEmitter<Object> emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            emitter.onError((Throwable) value);
        } else {
            emitter.onSuccess(value);
        }
    }
}
