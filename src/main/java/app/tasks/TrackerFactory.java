package app.tasks;

import android.app.Application;
import javax.inject.Provider;

/**
 * Builds the tracker (2) and the manager (1) from one dependency.
 */
public final class TrackerFactory implements Provider {
    public final Provider dependency;
    public final int kind;

    public TrackerFactory(Provider dependency, int kind) {
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The manager, through its module.
            case 1:
                return new Manager(this.dependency.get());
            // The tracker, for the application.
            case 2:
                return new Tracker((Application) this.dependency.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
