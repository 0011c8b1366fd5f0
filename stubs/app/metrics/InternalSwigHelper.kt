// Stand-in for Firebase Performance Monitoring's PerfMetric proto and its builder (firebase-perf,
// not served): one metric holding a gauge, a trace or a network request (MultiTaskRunnable kinds
// 8-10 build one and hand it to TraceConfig).
package app.metrics

class InternalSwigHelper private constructor() {
    var gauge: GaugeRecord? = null
        private set
    var trace: TraceRecord? = null
        private set
    var request: RequestRecord? = null
        private set

    class Builder internal constructor() {
        /** The metric being built; each builder owns its own. */
        @JvmField
        val instance = InternalSwigHelper()

        /** Each builder owns a fresh metric, so there is no shared default to copy. */
        fun copyOnWrite() {
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun setGauge(metric: InternalSwigHelper, value: GaugeRecord) {
            metric.gauge = value
        }

        @JvmStatic
        fun setTrace(metric: InternalSwigHelper, value: TraceRecord) {
            metric.trace = value
        }

        @JvmStatic
        fun setRequest(metric: InternalSwigHelper, value: RequestRecord) {
            metric.request = value
        }
    }
}
