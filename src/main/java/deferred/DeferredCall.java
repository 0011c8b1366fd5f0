package deferred;

import app.payment3.NearbyPlace;
import app.screen.bindings.ScreenModule;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * A call made only when its Single is subscribed; the kind is the caller's tag. Kind 16 loads a
 * nearby place through the screen's place fetcher, for a place that is not stored yet.
 */
public final class DeferredCall implements Supplier<SingleSource> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final SingleSource get() {
        switch (kind) {
            case 16:
                return ((ScreenModule) target).interactor.store.loadSingle((NearbyPlace) argument);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
