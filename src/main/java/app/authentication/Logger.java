package app.authentication;

import version.LogLevel;

/**
 * Static debug and error logging for the connection session, written to the app's shared log.
 */
public final class Logger {
    public static final app.logging.Logger log = app.logging.Logger.forClass(ConnectionSession.class);

    private Logger() {
    }

    public static void d(String message) {
        log.log(LogLevel.DEBUG, null, message);
    }

    public static void e(String message, Throwable error) {
        log.error(message, error);
    }
}
