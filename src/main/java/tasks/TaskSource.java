package tasks;

import javax.inject.Provider;

/**
 * A provider of the session graph that the places layer draws its task sources from (the session's outbox, its device monitor): hands out what the wrapped provider builds.
 */
public final class TaskSource implements Provider {
    public final Provider delegate;

    public TaskSource(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
