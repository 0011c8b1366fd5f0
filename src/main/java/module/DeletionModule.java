package module;

import javax.inject.Provider;

import source.ApiProvider;

/**
 * The profile deletion's graph: where the account API comes from (apiSource makes a new one) and
 * the provider of the app services the deletion signs out through.
 */
public final class DeletionModule {
    /** Makes the account API a deletion is sent through. */
    public interface ApiFactory {
        ApiProvider create();
    }

    public final ApiFactory apiSource;
    public final Provider servicesProvider;

    public DeletionModule(ApiFactory apiSource, Provider servicesProvider) {
        this.apiSource = apiSource;
        this.servicesProvider = servicesProvider;
    }
}
