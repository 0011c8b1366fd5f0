package app.tasks;

import app.config.AppConfig;
import firebase.perf.logging.FlagValueSupplier;

/**
 * Runs the graph's tasks under the given flags and app configuration.
 */
public final class TaskRunner {
    public final FlagValueSupplier flags;
    public final AppConfig appConfig;

    public TaskRunner(FlagValueSupplier flags, AppConfig appConfig) {
        this.flags = flags;
        this.appConfig = appConfig;
    }
}
