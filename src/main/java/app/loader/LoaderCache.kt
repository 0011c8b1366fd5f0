package app.loader

/** A small LRU cache of loaded values, holding at most maxSize entries. */
class LoaderCache(@JvmField val maxSize: Int) {
    private val map = object : LinkedHashMap<Any, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any, Any?>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Any): Any? = map[key]

    @Synchronized
    fun put(key: Any, value: Any?) {
        map[key] = value
    }
}
