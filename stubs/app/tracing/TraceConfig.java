// Stand-in for Firebase Performance Monitoring's TransportManager (firebase-perf, a perf-reporting service not served): where request metrics would be sent; with no backend nothing is sent.
package app.tracing;

public final class TraceConfig {
}
