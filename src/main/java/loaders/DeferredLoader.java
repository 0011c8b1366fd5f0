/*
 * Builds a Single only when get runs, which is when SingleDefer is subscribed. Each get call asks
 * the loader again, and the kind picks what is built.
 */
package loaders;

import components.CompositeLoader;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Starts a load only when subscribed (for SingleDefer). Kind 19: the loader's answer for the key.
 */
public final class DeferredLoader implements Supplier<SingleSource> {
    public final int kind;
    public final Object loader;
    public final Object key;

    public DeferredLoader(int kind, Object loader, Object key) {
        this.kind = kind;
        this.loader = loader;
        this.key = key;
    }

    @Override
    public final SingleSource get() {
        // Any kind other than 19 throws an IllegalStateException that names the kind.
        switch (kind) {
            case 19:
                return ((CompositeLoader) loader).load(key);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
