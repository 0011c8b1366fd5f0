package provider;

import app.provider2.ProviderSource;

/**
 * Hands the reCAPTCHA client source on to the code that binds it (the graph's ProviderFactory
 * index 0).
 */
public final class SourceAdapter {
    public final ProviderSource source;

    public SourceAdapter(ProviderSource source) {
        this.source = source;
    }
}
