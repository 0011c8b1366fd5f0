package app.logging;

import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import version.LogLevel;

/**
 * The logger that classes hold, tagged with their class name. Each line goes to every sink in
 * {@link #SINKS}, the program's loggers (logging.Logs.registry.loggers, which the application
 * fills at start); logcat is the one there before that.
 */
public class Logger {

    public static final List<LogSink> SINKS = new CopyOnWriteArrayList<>();

    static {
        SINKS.add(new LogDispatcher(1));
    }

    /** The logger of code that has no class of its own to name. */
    public static final Logger shared = new Logger("App");

    public final String tag;

    /** Lines finer than this level are dropped; all pass at first. */
    private LogLevel level = LogLevel.VERBOSE;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forClass(Class<?> type) {
        return new Logger(type.getSimpleName());
    }

    public static Logger getLogger(Class<?> type) {
        return forClass(type);
    }

    public static Logger create(Class<?> type) {
        return forClass(type);
    }

    /** The logger named after the class of the given object. */
    public static Logger create(Object owner) {
        return forClass(owner.getClass());
    }

    public static Logger get() {
        return shared;
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public static void addSink(LogSink sink) {
        SINKS.add(sink);
    }

    // ---- text of values ----

    /** Formats the value with a {@link MessageBuilder} and returns the text. */
    public static String format(Formattable value) {
        MessageBuilder builder = new MessageBuilder();
        value.formatTo(builder);
        return builder.toString();
    }

    /** Replaces each "{}" in the pattern with the next argument, as MessageBuilder does. */
    public static String format(String pattern, Object... args) {
        MessageBuilder builder = new MessageBuilder();
        builder.formatMessage(pattern, args);
        return builder.toString();
    }

    public static String formatMessage(String pattern, Object... args) {
        return format(pattern, args);
    }

    public static String describe(Formattable value) {
        return format(value);
    }

    public static String render(Formattable value) {
        return format(value);
    }

    public static String toText(Formattable value) {
        return format(value);
    }

    public static String toDisplayString(Formattable value) {
        return format(value);
    }

    public static String toDebugString(Formattable value) {
        return format(value);
    }

    public static String buildString(Formattable value) {
        return format(value);
    }

    /** The text the supplier builds. */
    public static String format(Supplier<String> text) {
        return text.get();
    }

    public static String describe(Supplier<String> text) {
        return text.get();
    }

    public static String render(Supplier<String> text) {
        return text.get();
    }

    public static String toText(Supplier<String> text) {
        return text.get();
    }

    public static String toDisplayString(Supplier<String> text) {
        return text.get();
    }

    public static String toDebugString(Supplier<String> text) {
        return text.get();
    }

    public static String buildString(Supplier<String> text) {
        return text.get();
    }

    /** The text the supplier builds, or a description of the failure while building it. */
    public static String safeToString(Supplier<String> text) {
        try {
            return text.get();
        } catch (RuntimeException e) {
            return "<toString failed: " + e + ">";
        }
    }

    /** Like {@link #format(Formattable)}, but a failure while formatting gives its description. */
    public static String safeToString(Formattable value) {
        try {
            return format(value);
        } catch (RuntimeException e) {
            return "<toString failed: " + e + ">";
        }
    }

    // ---- writing lines ----

    public final boolean isEnabled(LogLevel level) {
        if (!level.isEnabledAt(this.level)) {
            return false;
        }
        for (LogSink sink : SINKS) {
            if (sink.isEnabled(level)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one line. The message may be text, a {@link Formattable} formatted only by sinks
     * that take the line, or any other value, written as its text.
     */
    public final void log(LogLevel level, Throwable ex, Object message) {
        String msg = null;
        Formattable obj = null;
        if (message instanceof Formattable) {
            obj = (Formattable) message;
        } else if (message != null) {
            msg = message.toString();
        }
        if (!level.isEnabledAt(this.level)) {
            return;
        }
        for (LogSink sink : SINKS) {
            if (sink.isEnabled(level)) {
                sink.log(level, tag, msg, obj, ex);
            }
        }
    }

    public final void write(LogLevel level, Throwable ex, Object message) {
        log(level, ex, message);
    }

    /** Writes one line, the pattern's "{}" replaced with the arguments. */
    public final void log(LogLevel level, Throwable ex, String pattern, Object... args) {
        logFormatted(level, ex, pattern, args);
    }

    public final void write(LogLevel level, Throwable ex, String pattern, Object... args) {
        logFormatted(level, ex, pattern, args);
    }

    /** Writes an INFO line, the pattern's "{}" replaced with the arguments. */
    public final void logFormatted(String pattern, Object... args) {
        logFormatted(LogLevel.INFO, null, pattern, args);
    }

    /** Writes a TRACE line with the message: text, a Formattable or any value. */
    public final void log(Object message) {
        log(LogLevel.TRACE, null, message);
    }

    public final void logThrowable(LogLevel level, Throwable ex, Object message) {
        log(level, ex, message);
    }

    public final void logThrowable(String message, Throwable ex) {
        error(message, ex);
    }

    /** Writes a TRACE line, the pattern's "{}" replaced with the arguments. */
    public final void log(String pattern, Object... args) {
        logFormatted(LogLevel.TRACE, null, pattern, args);
    }

    private void logFormatted(LogLevel level, Throwable ex, String pattern, Object[] args) {
        if (isEnabled(level)) {
            log(level, ex, args == null || args.length == 0 ? pattern : format(pattern, args));
        }
    }

    public final void error(String message) {
        log(LogLevel.ERROR, null, message);
    }

    public final void error(Throwable ex) {
        log(LogLevel.ERROR, ex, null);
    }

    public final void error(String message, Throwable ex) {
        log(LogLevel.ERROR, ex, message);
    }

    public final void error(String pattern, Object... args) {
        logFormatted(LogLevel.ERROR, null, pattern, args);
    }

    public final void logError(String message) {
        error(message);
    }

    public final void logError(Throwable ex) {
        error(ex);
    }

    public final void logError(String message, Throwable ex) {
        error(message, ex);
    }

    public final void logException(Throwable ex) {
        error(ex);
    }

    public final void logException(String message, Throwable ex) {
        error(message, ex);
    }

    public final void report(Throwable ex) {
        error(ex);
    }

    /** A warning, as warn logs it. */
    public final void logWarning(String message) {
        warn(message);
    }

    public final void warn(String message) {
        log(LogLevel.WARNING, null, message);
    }

    public final void warn(Throwable ex) {
        log(LogLevel.WARNING, ex, null);
    }

    public final void warn(String message, Throwable ex) {
        log(LogLevel.WARNING, ex, message);
    }

    public final void warn(String pattern, Object... args) {
        logFormatted(LogLevel.WARNING, null, pattern, args);
    }

    /** Writes a WARNING line with the throwable, the pattern's "{}" replaced with the arguments. */
    public final void warn(Throwable ex, String pattern, Object... args) {
        logFormatted(LogLevel.WARNING, ex, pattern, args);
    }

    public final void info(String message) {
        log(LogLevel.INFO, null, message);
    }

    public final void info(Throwable ex) {
        log(LogLevel.INFO, ex, null);
    }

    public final void i(String message) {
        info(message);
    }

    public final void notice(String message) {
        info(message);
    }

    public final void logMessage(String message) {
        info(message);
    }

    public final void info(String message, Throwable ex) {
        log(LogLevel.INFO, ex, message);
    }

    public final void info(String pattern, Object... args) {
        logFormatted(LogLevel.INFO, null, pattern, args);
    }

    public final void debug(String message) {
        log(LogLevel.DEBUG, null, message);
    }

    public final void debug(String message, Throwable ex) {
        log(LogLevel.DEBUG, ex, message);
    }

    public final void debug(String pattern, Object... args) {
        logFormatted(LogLevel.DEBUG, null, pattern, args);
    }

    public final void trace(String message) {
        log(LogLevel.TRACE, null, message);
    }

    public final void trace(String pattern, Object... args) {
        logFormatted(LogLevel.TRACE, null, pattern, args);
    }
}
