// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance Monitoring, a perf-reporting service the registry doesn't serve): a named trace with attributes and counters, timed by its clock; nothing is sent.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.util.Clock
import perfstate.AppStateTracker
import perftransport.TransportHub

class Trace(
    val name: String,
    private val transportManager: TransportHub,
    private val clock: Clock,
    private val appStateMonitor: AppStateTracker,
    private val gaugeManager: GaugeManager,
) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()

    /** Start and end times in the clock's microseconds; 0 until set. */
    var startTime = 0L
        private set
    var endTime = 0L
        private set

    fun start() {
        if (startTime == 0L) {
            startTime = clock.getTime()
        }
    }

    fun stop() {
        if (startTime != 0L && endTime == 0L) {
            endTime = clock.getTime()
        }
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun removeAttribute(attribute: String) {
        attributes.remove(attribute)
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]

    fun getAttributes(): Map<String, String> = HashMap(attributes)

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
    }

    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L
}
