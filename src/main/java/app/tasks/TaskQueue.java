package app.tasks;

/**
 * Queues tasks through its module, for the application, under the given configuration.
 */
public final class TaskQueue {
    public final Object module;
    public final Object application;
    public final Object config;

    public TaskQueue(Object module, Object application, Object config) {
        this.module = module;
        this.application = application;
        this.config = config;
    }
}
