// Stand-in for Firebase Performance Monitoring's NetworkRequestMetric proto (firebase-perf, not served):
// a network request's timings, carried by an InternalSwigHelper metric.
package app.metrics

class RequestRecord
