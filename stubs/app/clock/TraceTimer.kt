// Stand-in for Firebase Performance Monitoring's Timer (firebase-perf, a perf-reporting service not
// served): the start of a request trace, in microseconds of wall-clock time.
package app.clock

class TraceTimer {
    /** Wall-clock start in microseconds, as the trace records it. */
    @JvmField
    var startTime: Long = System.currentTimeMillis() * 1000L

    /** Monotonic start in nanoseconds, from which the elapsed time is measured. */
    @JvmField
    var startNanos: Long = System.nanoTime()

    /** Restarts the timer at the present moment. */
    fun reset() {
        startTime = System.currentTimeMillis() * 1000L
        startNanos = System.nanoTime()
    }

    /** Microseconds since the timer's start. */
    fun durationMicros(): Long = (System.nanoTime() - startNanos) / 1000L
}
