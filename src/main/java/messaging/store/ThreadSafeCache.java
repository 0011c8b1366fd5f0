/*
 * Wraps one public ConcurrentHashMap, which allows concurrent access but rejects null keys and
 * values.
 */
package messaging.store;

import java.util.concurrent.ConcurrentHashMap;

public final class ThreadSafeCache {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
