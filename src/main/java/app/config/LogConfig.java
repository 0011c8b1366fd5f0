package app.config;

/**
 * Logging settings shared by the app; level is the lowest level written, as android.util.Log's
 * priorities (2 verbose to 7 assert).
 */
public final class LogConfig {
    public static int level = android.util.Log.DEBUG;

    private LogConfig() {
    }
}
