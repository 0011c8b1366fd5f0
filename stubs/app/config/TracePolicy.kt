// Stand-in for Firebase Performance Monitoring's ConfigResolver (firebase-perf, a perf-reporting
// service not served): whether request traces are collected. With no perf backend, they are not.
package app.config

class TracePolicy private constructor() {
    fun isEnabled(): Boolean = false

    companion object {
        private val instance = TracePolicy()

        @JvmStatic
        fun getInstance(): TracePolicy = instance
    }
}
