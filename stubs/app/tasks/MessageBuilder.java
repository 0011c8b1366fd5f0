// Stand-in for firebase-config's ConfigCacheClient write call (firebase-config internals, not served): stores a config in the cache on the cache's executor.
package app.tasks;

import java.util.concurrent.Callable;

import app.config.CacheEntry;
import app.config.ConfigSource;

/** Kind 6 writes the config into the cache. */
public final class MessageBuilder implements Callable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public MessageBuilder(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public Object call() {
        ((ConfigSource) target).put((CacheEntry) arg);
        return null;
    }
}
