package cache

import android.util.LruCache

/**
 * A size-bounded cache that builds a missing entry through [load] and weighs each entry through
 * [weigh]; the least recently used entries are dropped once the total weight passes the maximum.
 */
open class WeightedCache(maxWeight: Int) {

    private val entries = object : LruCache<Any, Any>(maxWeight) {
        override fun create(key: Any): Any? = load(key)

        override fun sizeOf(key: Any, value: Any): Int = weigh(key, value)
    }

    /** Builds the value for a key not in the cache; null leaves the key uncached. */
    open fun load(t: Any): Any? = null

    /** Each entry weighs 1 unless a subclass says otherwise, so the maximum counts entries. */
    open fun weigh(key: Any, value: Any): Int = 1

    /** The cached value for [key], built through [load] on a miss. */
    fun get(key: Any): Any? = entries.get(key)
}
