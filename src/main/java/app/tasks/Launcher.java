package app.tasks;

/**
 * Launches with the graph's task factory, cache and spans.
 */
public final class Launcher {
    public final Object taskFactory;
    public final Object cache;
    public final Object spans;

    public Launcher(Object taskFactory, Object cache, Object spans) {
        this.taskFactory = taskFactory;
        this.cache = cache;
        this.spans = spans;
    }
}
