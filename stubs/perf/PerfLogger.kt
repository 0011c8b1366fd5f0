// Stand-in for Firebase Performance Monitoring's AndroidLogger (firebase-perf, not served): whether the SDK's log lines are written.
package perf

class PerfLogger {
    @JvmField
    var enabled = false
}
