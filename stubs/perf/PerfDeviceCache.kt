// Stand-in for Firebase Performance Monitoring's DeviceCacheManager (firebase-perf, not served): persisted perf settings, kept in memory here.
package perf

/** The settings written so far, by key. */
class PerfDeviceCache {
    private val values = HashMap<String, Any?>()

    fun setValue(key: String, value: Boolean): Boolean {
        values[key] = value
        return true
    }

    fun getBoolean(key: String): Boolean? = values[key] as Boolean?
}
