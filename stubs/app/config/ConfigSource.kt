// Stand-in for firebase-config's ConfigCacheClient (firebase-config internals, not served): the cached active or default config.
package app.config

class ConfigSource {
    @Volatile
    private var cached: CacheEntry? = null

    /** The config last stored, or null when none is. */
    fun getCached(): CacheEntry? = cached

    fun put(entry: CacheEntry?) {
        cached = entry
    }
}
