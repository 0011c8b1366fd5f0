// Stand-in for a Firebase Performance Monitoring internal (firebase-perf isn't served): the pair of settings that TaskRunner kind 3 hands to TraceConfig.update.
package tracing

class TraceSettings(@JvmField val first: Any?, @JvmField val second: Any?)
