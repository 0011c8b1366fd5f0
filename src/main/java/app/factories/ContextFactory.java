package app.factories;

import android.app.Application;
import app.core2.TaggedWrapper;
import app.support.ContextProvider;
import javax.inject.Provider;

/**
 * One binding of the object graph, picked by kind, from the source it was given.
 */
public final class ContextFactory implements Provider {
    public final Object source;
    public final int kind;

    public ContextFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            // The application, from the wrapper of the app context.
            case 0:
                return (Application) ((ContextProvider) ((TaggedWrapper) this.source).target).context.getApplicationContext();
            // The theme source: the bound instance itself.
            case 1:
                return this.source;
            // The configuration: the bound instance itself.
            case 3:
                return this.source;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
