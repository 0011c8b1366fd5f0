package logging;

import app.logging.Logger3;

public abstract class LoggerHolder {
    /**
     * Shared logger created once when the class is loaded.
     */
    public static final Logger3 LOG = Logger3.forClass(LoggerHolder.class);
}
