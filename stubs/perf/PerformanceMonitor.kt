// Stand-in for Firebase Performance Monitoring's FirebasePerformance instance (firebase-perf, a perf-reporting service the registry doesn't serve): the collection switch CallbackHolder toggles.
package perf

/** The perf SDK's entry point: its config and whether collection was switched on or off. */
class PerformanceMonitor {
    @JvmField
    val config = PerfConfig()

    /** Null until a caller switches collection explicitly. */
    @JvmField
    var collectionEnabled: Boolean? = null

    companion object {
        @JvmField
        val logger = PerfLogger()
    }
}
