package logging;

import app.logging.LogSink;
import app.logging.Logger;
import java.util.List;

/**
 * The registry of the program's log sinks. Every {@link Logger} writes each line to each sink
 * in {@link #loggers}; the application replaces them at start.
 */
public final class Logs {

    public static final Logs registry = new Logs();

    /** The logger of the logging setup itself and of code without a class of its own. */
    public static final Logger LOGGER = Logger.forClass(Logs.class);

    public final List<LogSink> loggers = Logger.SINKS;

    private Logs() {
    }
}
