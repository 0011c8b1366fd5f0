// Stand-in for Firebase Performance Monitoring's TraceMetric proto (firebase-perf, not served):
// a finished trace, carried by an InternalSwigHelper metric.
package app.metrics

class TraceRecord
