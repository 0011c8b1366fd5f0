/*
 * Holds one shared static logger tagged with this class.
 */
package logging;

import app.logging.Logger;

public abstract class LoggerHolder {
    public static final Logger LOG = Logger.forClass(LoggerHolder.class);
}
