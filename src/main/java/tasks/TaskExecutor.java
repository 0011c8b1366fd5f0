package tasks;

import javax.inject.Provider;

/**
 * A provider of the session graph that the places layer runs its tasks on (the session's scheduler): hands out what the wrapped provider builds.
 */
public final class TaskExecutor implements Provider {
    public final Provider delegate;

    public TaskExecutor(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
