package cache

/** Values fetched for each query, with the time each was stored. */
class CacheStore {
    private class Entry(val value: Any, val storedAt: Long)

    private val entries = HashMap<Any, Entry>()

    /** The value stored for [key] at or after [notBefore]; null when there is none that fresh. */
    @Synchronized
    fun get(key: Any, notBefore: Long): Any? {
        val entry = entries[key] ?: return null
        return if (entry.storedAt >= notBefore) entry.value else null
    }

    @Synchronized
    fun put(key: Any, value: Any, storedAt: Long) {
        entries[key] = Entry(value, storedAt)
    }
}
