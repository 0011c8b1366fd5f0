// Stand-in for Firebase Performance Monitoring's ConfigResolver (firebase-perf, not served): the SDK's config with its device cache.
package perf

/** Holds the device cache that persisted switches are written to. */
class PerfConfig {
    @JvmField
    val deviceCache = PerfDeviceCache()

    /** Set when the SDK is switched off for good; nothing here sets it. */
    @JvmField
    var deactivated = false

    fun isDeactivated(): Boolean = deactivated
}
