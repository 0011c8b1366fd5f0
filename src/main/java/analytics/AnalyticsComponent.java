package analytics;

import app.cache.LruCache;
import app.core3.CacheConfig;

/**
 * The places session's caches (SyncSession.analytics): place details by place id, and nearby
 * search results by their query key (ZoneQueryKey). Each keeps its most recently used entries.
 */
public final class AnalyticsComponent {

    /** One cache: an access-ordered map that drops its eldest entry past its limit. */
    public static final class Cache {
        public final LruCache cache;

        public Cache(int limit) {
            this.cache = new LruCache(limit, 0, new CacheConfig(limit, 0, null));
        }
    }

    public final Cache addressCache = new Cache(100);
    public final Cache zoneCache = new Cache(20);
}
