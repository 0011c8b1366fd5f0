/*
 * Every get builds a new Settings from one fresh value of each provider, module first and config
 * second; kind 0 is the only case, and any other kind fails with an AssertionError.
 */
package app.tasks;

import javax.inject.Provider;

/**
 * Looks up the settings (0) through their module under the configuration.
 */
public final class Lookup implements Provider {
    public final Provider module;
    public final Provider config;
    public final int kind;

    public Lookup(Provider module, Provider config, int kind) {
        this.module = module;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The settings.
            case 0:
                return new Settings(this.module.get(), this.config.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
