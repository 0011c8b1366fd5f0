/*
 * Fills a SizedCache, built with 20, on a miss. For a non-empty app id that has a stored config
 * whose r() is non-zero, it applies or loads that config and then returns the id's value from a
 * copy of the store's value cache. In every other case it returns null.
 */
package app.media

import android.text.TextUtils
import app.parcel.Preconditions
import caching.SizedCache
import com.google.android.gms.internal.measurement.T0_2
import com.google.android.gms.internal.measurement.w_2
import java.util.LinkedHashMap
import loaders.LinkedEntries

class MeasurementValueCache(
    private val store: ConfigStore,
) : SizedCache(20) {

    override fun create(key: Any): Any? {
        val appId = key as String
        Preconditions.checkNotEmpty(appId)
        store.ensureReady()
        Preconditions.checkNotEmpty(appId)
        if (!TextUtils.isEmpty(appId)) {
            val t = store.configs[appId] as T0_2?
            if (t == null || t.r() == 0) {
                return null
            }
            if (store.configs.containsKey(appId) && store.configs[appId] != null) {
                store.applyConfig(appId, store.configs[appId] as T0_2)
            } else {
                store.loadConfig(appId)
            }
            // Copies the cache entries under its lock before reading the value.
            val valueCache = store.valueCache
            // The copy is sized to the current entry count and holds the entries as they were
            // while the lock was held, so later writes cannot change this lookup.
            val snapshot = synchronized(valueCache.lock as CacheLock) {
                val entries = (valueCache.entryHolder as LinkedEntries).map as LinkedHashMap<*, *>
                val copy = LinkedHashMap<Any?, Any?>(entries.entries.size)
                for (entry in ((valueCache.entryHolder as LinkedEntries).map as LinkedHashMap<*, *>).entries) {
                    copy.put(entry.key, entry.value)
                }
                copy
            }
            // Returns null when the id has no entry in the copy, or when the entry's value is
            // null.
            return snapshot[appId] as w_2?
        }
        return null
    }
}
