/*
 * Holds one shared logger, created when this class is loaded.
 */
package app.photo;

import app.logging.Logger;

public abstract class LoggerHolder {
    public static final Logger log = Logger.forClass(LoggerHolder.class);
}
