package app.config;

import app.loading.ConfigLoader;

/**
 * The graph's app configuration, read through the loader it was built from.
 */
public final class AppConfig {
    public final ConfigLoader loader;

    public AppConfig(ConfigLoader loader) {
        this.loader = loader;
    }
}
