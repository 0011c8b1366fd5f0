package app.di2;

import app.scope.Sink;
import javax.inject.Provider;

/**
 * Lazily obtains the value of the delegate provider once, using double-checked locking,
 * and returns the cached value afterwards.
 */
public final class DoubleCheckProvider implements Provider, Sink {
    // Marks that no value has been cached yet.
    public static final Object UNINITIALIZED = new Object();

    // Cleared once the value has been obtained.
    public volatile Provider provider;

    /**
     * Volatile so the unlocked first read sees a fully published value.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    /** Returns a {@link Provider} that caches the value from the given delegate provider. */
    public static Provider wrap(Provider provider) {
        // Throws NullPointerException at wrap time rather than on the first get.
        provider.getClass(); // eager getClass for implicit null check
        // Avoids double wrapping, which would add a second lock and cache.
        return (provider instanceof DoubleCheckProvider) ? provider : new DoubleCheckProvider(provider);
    }

    @Override
    public Object get() {
        // Read once into a local so the fast path touches the volatile field a single time.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock: another thread may have cached the value after the first
                // check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // A value cached meanwhile means provider.get() re-entered this provider.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The delegate is no longer needed.
                    provider = null;
                }
            }
        }
        return result;
    }
}
