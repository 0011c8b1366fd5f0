package app.tasks;

import app.sync.PreferenceStore;
import javax.inject.Provider;
import messaging.store.MessageTracker;

/**
 * Builds the message tracker over the preference store the wrapped provider gives (kind 28, the
 * only one FeatureComponent uses; ServiceFactory builds the same by default). Each get builds a new
 * one; FeatureComponent wraps it so that one is shared as StreamBinder's sink.
 */
public final class ProviderWrapper implements Provider {
    public final int kind;
    public final Provider delegate;

    public ProviderWrapper(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return new MessageTracker((PreferenceStore) delegate.get());
    }
}
