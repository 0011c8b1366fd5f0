package tracing

import app.provider.LogWriter
import com.google.firebase.perf.metrics.Trace

/**
 * A started performance trace as the app's LogWriter (what LogSessionProvider hands out):
 * key-value pairs become trace attributes, messages count up a metric of their name.
 */
class TraceHandle(@JvmField val trace: Trace) : LogWriter {
    override fun clearAll() {
        for (key in trace.getAttributes().keys) {
            trace.removeAttribute(key)
        }
    }

    override fun logKeyValue(key: String, value: String) {
        trace.putAttribute(key, value)
    }

    override fun logMessage(message: String) {
        trace.incrementMetric(message, 1L)
    }

    override fun setSamplingInterval(interval: Long) {
        trace.putMetric(SAMPLING_INTERVAL, interval)
    }

    override fun start() {
        trace.start()
    }

    override fun stop() {
        trace.stop()
    }

    companion object {
        const val SAMPLING_INTERVAL = "sampling_interval"
    }
}
