package app.tasks2

/**
 * The memory cache's entries by request key, in access order: once the bytes held pass
 * [maxBytes], the least recently used entries are dropped first.
 */
class CacheMap(private val maxBytes: Int) : LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
    private var bytes = 0

    @Synchronized
    override fun get(key: String): CacheEntry? = super.get(key)

    @Synchronized
    override fun put(key: String, value: CacheEntry): CacheEntry? {
        val previous = super.put(key, value)
        bytes += value.size - (previous?.size ?: 0)
        trim()
        return previous
    }

    private fun trim() {
        val entries = entries.iterator()
        // The newest entry stays even when it alone is larger than the limit.
        while (bytes > maxBytes && size > 1 && entries.hasNext()) {
            val eldest = entries.next()
            bytes -= eldest.value.size
            entries.remove()
        }
    }
}
