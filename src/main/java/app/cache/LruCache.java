package app.cache;

import app.core3.CacheConfig;

import java.util.LinkedHashMap;
import java.util.Map;

// Кеш на основе LinkedHashMap с порядком доступа: при превышении лимита (>)
// автоматически удаляется самая давно использованная запись.

public final class LruCache extends LinkedHashMap {

    public final Object limits;
    public final int  kind;

    public LruCache(final int size,
                    final int kind, Object transform) {
        // Third argument true keeps entries in access order, so reads also move an entry to the
        // most recent position.
        super(size, 0.75f, true);
        this.kind = kind;
        this.limits = transform;
    }

    @Override
    public final boolean removeEldestEntry(final Map.Entry eldest) {
        // Both branches use the same limit, so kind does not change eviction.
        switch (kind) {
            case 0: {
                return size() > ((CacheConfig) limits).number;
            }
            default: {
                return size() > ((CacheConfig) limits).number;
            }
        }
    }
}
