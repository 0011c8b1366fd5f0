package app.factories;

import app.cache.Cache;
import app.spans.SpanTarget;
import javax.inject.Provider;

/**
 * The span-side bindings of the object graph, picked by kind.
 */
public final class SpanFactory implements Provider {
    public final SpanTarget spanTarget;
    public final int kind;

    public SpanFactory(SpanTarget spanTarget, int kind) {
        this.spanTarget = spanTarget;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The cache: a new, empty one.
            case 0:
                return new Cache();
            // The task factory: the bound span target.
            case 1:
                return this.spanTarget;
            // The spans: the bound span target.
            case 2:
                return this.spanTarget;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
