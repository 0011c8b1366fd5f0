package app.dispatch4;

import dispatch.Dispatcher;
import javax.inject.Provider;

/** Builds a new entry store for SourceBinder on each get; FeatureComponent wraps it so one is shared. */
public final class LambdaFactory implements Provider {
    public static final LambdaFactory instance = new LambdaFactory();

    @Override
    public final Object get() {
        return new Dispatcher();
    }
}
