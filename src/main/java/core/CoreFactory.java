package core;

import app.payment3.MessageRegistry;
import app.strings.LocalizedStrings;
import javax.inject.Provider;

/**
 * Provides the payment messages' registry that the account mappers and overlay factories decode
 * with (FeatureComponent builds it with kind 4, its only kind, and shares one).
 */
public final class CoreFactory implements Provider {
    public final int kind;
    public final LocalizedStrings module;

    public CoreFactory(LocalizedStrings module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Null check on the module only, as the component's other providers do.
        module.getClass();
        return new MessageRegistry();
    }
}
