// Stand-in for Firebase Performance Monitoring's TransportManager (firebase-perf, a perf-reporting
// service not served): it would send each metric to the backend; with none here, nothing is sent.
package app.transport

import app.metrics.AppState
import app.metrics.InternalSwigHelper

class TraceConfig {
    /** Logs [metric] as taken in [appState]: there is no backend, so it is dropped. */
    fun enqueue(metric: InternalSwigHelper.Builder, appState: AppState) {
    }

    companion object {
        /** The one transport every trace sends through (RequestSupplier hands it to each request trace). */
        @JvmField
        val instance = TraceConfig()
    }
}
