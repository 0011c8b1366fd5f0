// Stand-in for a Firebase Performance Monitoring internal (firebase-perf isn't served): the trace config that TaskRunner kind 3 updates with a settings pair.
package tracing

/** Keeps the last pair of values it was updated with; with no perf backend nothing is sent. */
class TraceConfig {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    fun update(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }
}
