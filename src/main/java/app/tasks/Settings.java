package app.tasks;

/**
 * Settings read through their module under the given configuration.
 */
public final class Settings {
    public final Object module;
    public final Object config;

    public Settings(Object module, Object config) {
        this.module = module;
        this.config = config;
    }
}
