package app.logging;

/**
 * Logger shared by the log-management helpers.
 */
public final class LogManagementUtils {
    public static final Logger3 LOGGER = Logger3.forClass(LogManagementUtils.class);

    private LogManagementUtils() {
    }
}
