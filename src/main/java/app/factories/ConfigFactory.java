package app.factories;

import app.encode.MultiTypeHolder;
import app.reporting.Reporter;
import app.tasks.Worker;
import javax.inject.Provider;

/**
 * Builds the bindings that read the holder, picked by kind.
 */
public final class ConfigFactory implements Provider {
    public final MultiTypeHolder holder;
    public final int kind;

    public ConfigFactory(MultiTypeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The fallback reporter, which has no application.
            case 0:
                return new Reporter(this.holder, null);
            // The worker.
            case 1:
                return new Worker(this.holder);
            default:
                throw new AssertionError(this.kind);
        }
    }
}
