/*
 * Holds a shared IndexedMap and a clearCache that empties it; TfliteApiClient calls clearCache
 * before publishing a new FlagsContext.
 */
package tflite;

import collection.IndexedMap;
import collection.MapValues;

import objects.ObjectUtils;

import java.util.Iterator;

public abstract class ModuleCache {
    public static final IndexedMap cache = new IndexedMap(0);

    /**
     * Synchronized on the class, so concurrent calls run one at a time against the shared map.
     */
    public static synchronized void clearCache() {
        IndexedMap map = ModuleCache.cache;
        Iterator it = ((MapValues) map.values()).iterator();
        // A non-empty cache fails here with a NullPointerException.
        if (it.hasNext()) {
            ObjectUtils.castUnchecked(it.next());
            throw null;
        }
        map.clear();
    }
}
