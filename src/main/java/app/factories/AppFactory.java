package app.factories;

import app.executors.ExecutorModule;
import javax.inject.Provider;

/**
 * The executor bindings, picked by kind.
 */
public final class AppFactory implements Provider {
    public final ExecutorModule module;
    public final int kind;

    public AppFactory(ExecutorModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The executor module itself.
            case 0:
                return this.module;
            // The main executor.
            case 1:
                return this.module.executor;
            // The secondary executor.
            case 2:
                return this.module.secondaryExecutor;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
