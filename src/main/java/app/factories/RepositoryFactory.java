package app.factories;

import app.reporting.Reporter;
import app.tasks.Dispatcher;
import app.telemetry.Telemetry;
import javax.inject.Provider;

/**
 * Builds a graph binding from its source and one dependency, picked by kind.
 */
public final class RepositoryFactory implements Provider {
    public final Object source;
    public final Provider dependency;
    public final int kind;

    public RepositoryFactory(Object source, Provider dependency, int kind) {
        this.source = source;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The dispatcher, on the executors of the module.
            case 1:
                return new Dispatcher(this.source, this.dependency.get());
            // The reporter, for the application.
            case 2:
                return new Reporter(this.source, this.dependency.get());
            // The telemetry, with its theme source.
            case 3:
                return new Telemetry(this.source, this.dependency.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
