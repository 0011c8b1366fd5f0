package version;

/**
 * Severity of a log line, most severe first. A logger set to a level passes that level and the
 * ones before it. TRACE is the finest level, the same as VERBOSE.
 */
public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE;

    public static final LogLevel TRACE = VERBOSE;

    /** True when a line of this level passes a logger set to {@code threshold}. */
    public final boolean isEnabledAt(LogLevel threshold) {
        return ordinal() <= threshold.ordinal();
    }
}
