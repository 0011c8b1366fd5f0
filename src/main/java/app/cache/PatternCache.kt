package app.cache

import app.core3.CacheConfig
import java.util.regex.Pattern

/**
 * The compiled patterns of a [CacheConfig] pattern cache, most recently used last. Once it holds
 * more entries than the owner's number, the least recently used one is dropped.
 */
class PatternCache(
    limit: Int,
    /** 0: the entries are kept in access order, so a read counts as a use. */
    @JvmField val mode: Int,
    @JvmField val owner: CacheConfig
) : LinkedHashMap<Any?, Pattern?>(limit * 4 / 3 + 1, 0.75f, mode == 0) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Pattern?>?): Boolean =
        size > owner.number
}
