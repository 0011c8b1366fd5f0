package app.factories;

import app.cache.Cache;
import app.config.AppConfig;
import app.tasks.TaskRunner;
import firebase.perf.logging.FlagValueSupplier;
import javax.inject.Provider;

/**
 * Builds the flag-driven bindings, picked by kind.
 */
public final class CacheFactory implements Provider {
    public final FlagValueSupplier flags;
    public final Provider dependency;
    public final int kind;

    public CacheFactory(FlagValueSupplier flags, Provider dependency, int kind) {
        this.flags = flags;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // A cache for the task runner: a new, empty one.
            case 0:
                return new Cache();
            // The task runner, under the app configuration.
            case 1:
                return new TaskRunner(this.flags, (AppConfig) this.dependency.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
