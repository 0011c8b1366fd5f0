package app.base;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * A stream step picked by kind. Kind 18: waits until the target (a Completable, the url manager's
 * ready signal) completes and then emits the value it was given, as a Single; an error of the
 * signal fails it.
 */
public final class SwitchFunction implements Function {
    public final Object target;
    public final int kind;

    public SwitchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            default:
                return ((Completable) this.target).toSingleDefault(value);
        }
    }
}
