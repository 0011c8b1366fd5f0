package log;

import app.logging.Logger;

/**
 * Thrown when the code meets a state it does not know; the message is a log pattern whose "{}"
 * marks take the arguments in order.
 */
public final class LogConfig extends IllegalStateException {
    public LogConfig(Throwable cause, String pattern, Object[] args) {
        super(Logger.formatMessage(pattern, args), cause);
    }
}
