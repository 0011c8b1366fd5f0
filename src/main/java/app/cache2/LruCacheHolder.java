/*
 * Holds one CacheConfig built with the single argument 1000.
 */
package app.cache2;

import app.core3.CacheConfig;

public final class LruCacheHolder
{
    public final CacheConfig cache;

    public LruCacheHolder() {
        this.cache = new CacheConfig(1000);
    }
}
