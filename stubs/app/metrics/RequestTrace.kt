// Stand-in for Firebase Performance Monitoring's NetworkRequestMetricBuilder (firebase-perf, a
// perf-reporting service not served): the timings of one HTTP request (RequestSupplier starts it,
// the request task fills in the response); with no perf backend nothing is sent.
package app.metrics

import app.clock.TraceTimer
import app.transport.TraceConfig

class RequestTrace(
    @JvmField val url: String,
    @JvmField val method: String,
    @JvmField val transport: TraceConfig,
    @JvmField val timer: TraceTimer
) {
    /** The request's figures as they are collected. */
    @JvmField
    val metric = Metric()

    class Metric {
        @JvmField var startTime: Long = 0L
        @JvmField var responseCode: Int = 0
        @JvmField var payloadBytes: Long = 0L
        @JvmField var durationMicros: Long = 0L

        fun setStartTime(startTime: Long) {
            this.startTime = startTime
        }
    }

    /** Ends the trace with the response's code and size. */
    fun stop(responseCode: Int, payloadBytes: Long) {
        metric.responseCode = responseCode
        metric.payloadBytes = payloadBytes
        metric.durationMicros = timer.durationMicros()
    }
}
