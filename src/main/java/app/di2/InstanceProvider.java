/*
 * Provider that always hands back the one object given at construction, null included.
 */
package app.di2;

import app.scope.Sink;
import javax.inject.Provider;

public final class InstanceProvider implements Provider, Sink {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
