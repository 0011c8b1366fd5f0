/*
 * Wraps a Provider so that its get runs once and the result is cached for every later call. It
 * uses double-checked locking on a volatile field, with SENTINEL marking a value not yet computed.
 */
package inject.scoped;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

  public static final Object SENTINEL = new Object();

  public volatile Provider delegate;

  public volatile Object instance;

  public ScopedProvider() {
  }

  public static Provider scoped(Provider provider) {
    // Returns an existing ScopedProvider as is, so a delegate is never wrapped and cached twice.
    if (provider instanceof ScopedProvider) {
      return provider;
    }

    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = SENTINEL;
    scopedProvider.delegate = provider;
    return scopedProvider;
  }

  @Override
  public Object get() {
    Object result = instance;
    if (result == SENTINEL) {
      synchronized (this) {
        result = instance;
        if (result == SENTINEL) {
          result = delegate.get();

          Object currentValue = instance;
          // A delegate that re-entered get on this thread may already have stored a value, because
          // the lock is reentrant; a different second value means a dependency cycle.
          if ((currentValue != SENTINEL) && (currentValue != result)) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentValue + " & " + result + ". "
                + "This is likely due to a circular dependency.");
          }

          instance = result;

          // Releases the delegate after caching so it can be garbage collected; later calls never
          // reach it, because instance is no longer SENTINEL.
          delegate = null;
        }
      }
    }
    return result;
  }
}
