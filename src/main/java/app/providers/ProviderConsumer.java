package app.providers;

import javax.inject.Provider;

/**
 * Takes a provider once the dependency it hands out becomes available.
 */
public interface ProviderConsumer {
    void accept(Provider provider);
}
