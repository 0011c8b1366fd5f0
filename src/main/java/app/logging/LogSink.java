package app.logging;

import app.text.format.Formattable;
import version.LogLevel;

/**
 * A sink that log lines are written to. Lines finer than {@link #logLevel} are dropped before
 * they reach {@link #log}.
 */
public abstract class LogSink {

    public LogLevel logLevel = LogLevel.VERBOSE;

    public LogLevel getLevel() {
        return logLevel;
    }

    /** Lines finer than the level are dropped. */
    public void setLevel(LogLevel level) {
        this.logLevel = level;
    }

    public final boolean isEnabled(LogLevel level) {
        return level.isEnabledAt(logLevel);
    }

    /** Writes one line; obj, when given, is formatted lazily in place of msg. */
    public abstract void log(LogLevel level, String tag, String msg, Formattable obj, Throwable ex);
}
