package app.provider;

import javax.inject.Provider;

/**
 * Holds the provider of a service the app may run without; a null provider means the service is
 * off (the sign-in flow then leaves the AppsFlyer fields unset).
 */
public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
