package gates;

import app.session3.LocationProcessor;

/**
 * The gate the order screen's card presenter reaches the session's providers through: the
 * session's location processor, which holds them.
 */
public final class ProviderGate {
    public final LocationProcessor processor;

    public ProviderGate(LocationProcessor processor) {
        this.processor = processor;
    }
}
