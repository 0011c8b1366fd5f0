package app.scope;

import javax.inject.Provider;

/**
 * Wraps a provider so that its first result is kept and handed out on every later get().
 */
public final class CachedProvider implements Provider {
    private static final Object UNSET = new Object();

    private final Provider delegate;
    private volatile Object instance = UNSET;

    private CachedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /** A caching provider over [delegate]; one that already caches is returned as it is. */
    public static Provider of(Provider delegate) {
        if (delegate instanceof CachedProvider) {
            return delegate;
        }
        return new CachedProvider(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
