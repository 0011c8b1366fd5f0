package app.tasks;

/**
 * Dispatches through the wrapper it was built with, on the executors of its module.
 */
public final class Dispatcher {
    public final Object wrapper;
    public final Object executors;

    public Dispatcher(Object wrapper, Object executors) {
        this.wrapper = wrapper;
        this.executors = executors;
    }
}
