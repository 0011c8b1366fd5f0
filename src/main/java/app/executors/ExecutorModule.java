package app.executors;

import java.util.concurrent.Executor;

/**
 * The executors the object graph hands out: the main one and a secondary one.
 */
public final class ExecutorModule {
    public final Executor executor;
    public final Executor secondaryExecutor;

    public ExecutorModule(Executor executor, Executor secondaryExecutor) {
        this.executor = executor;
        this.secondaryExecutor = secondaryExecutor;
    }
}
