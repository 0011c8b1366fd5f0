package app.core3

/**
 * Exception used to capture a stacktrace for debugging.
 */
class StackTraceException : Exception {
    /**
     * No-argument form carries a fixed message so the trace is recognisable in logs.
     */
    constructor() : super("Just a stacktrace.") {}

    constructor(message: String) : super(message) {}

    /**
     * The code is not stored; only the trace is captured.
     */
    constructor(code: Int) : super() {}

    constructor(message: String?, code: Int) : super(message) {}

    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
}
