package tasks;

import javax.inject.Provider;

/**
 * A provider of the session graph that the places layer draws its task queue settings from (the session's item config): hands out what the wrapped provider builds.
 */
public final class TaskQueue implements Provider {
    public final Provider delegate;

    public TaskQueue(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
