package app.factories;

import app.config.AppConfig;
import app.loading.ConfigLoader;
import app.store.Store;
import javax.inject.Provider;

/**
 * Builds the bindings read through the config loader, picked by kind.
 */
public final class AppConfigSupplier implements Provider {
    public final ConfigLoader loader;
    public final int kind;

    public AppConfigSupplier(ConfigLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The app configuration.
            case 0:
                return new AppConfig(this.loader);
            // The store.
            case 1:
                return new Store(this.loader);
            default:
                throw new AssertionError(this.kind);
        }
    }
}
