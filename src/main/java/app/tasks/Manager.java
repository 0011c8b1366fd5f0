package app.tasks;

/**
 * Manages through the module it was built from.
 */
public final class Manager {
    public final Object module;

    public Manager(Object module) {
        this.module = module;
    }
}
