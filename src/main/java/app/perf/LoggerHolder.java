package app.perf;

/**
 * Exposes a single shared logger instance created once at class load.
 */
public final class LoggerHolder implements O5.a_2 {
    public static final R5.a_2 LOGGER = R5.a_2.d();
}
