package app.store;

import app.loading.ConfigLoader;

/**
 * The graph's store, kept by the loader it was built from.
 */
public final class Store {
    public final ConfigLoader loader;

    public Store(ConfigLoader loader) {
        this.loader = loader;
    }
}
