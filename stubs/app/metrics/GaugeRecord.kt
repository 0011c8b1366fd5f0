// Stand-in for Firebase Performance Monitoring's GaugeMetric proto (firebase-perf, not served):
// a gauge sample, carried by an InternalSwigHelper metric.
package app.metrics

class GaugeRecord
