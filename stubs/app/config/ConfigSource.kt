// Stand-in for firebase-config's ConfigCacheClient (firebase-config internals, not served): the cached active or default config.
package app.config

class ConfigSource {
    /** Where the cache is read and written. */
    @JvmField
    var executor: java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }

    @Volatile
    private var cached: CacheEntry? = null

    /** The config last stored, or null when none is. */
    fun getCached(): CacheEntry? = cached

    fun put(entry: CacheEntry?) {
        cached = entry
    }
}
