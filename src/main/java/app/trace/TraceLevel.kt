package app.trace

/**
 * Levels of trace messages, finest first.
 */
enum class TraceLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
