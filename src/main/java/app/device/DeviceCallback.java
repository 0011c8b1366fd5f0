package app.device;

import app.authentication.DeferredTaskAction;
import app.scope.Sink;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * What the chat stream binder runs on a session reset (kind 7): it empties the chat message
 * tracker its sink holds, once the reset signal arrives.
 */
public final class DeviceCallback implements Function {
    public final Sink sink;
    public final int kind;

    public DeviceCallback(Sink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object reset) {
        return Completable.fromAction(new DeferredTaskAction(sink.get(), 19));
    }
}
