package app.photo;

import app.logging.Logger3;

/**
 * Holds a shared logger for this class's callers.
 */
public abstract class LoggerHolder {
    public static final Logger3 log = Logger3.forClass(LoggerHolder.class);
}
