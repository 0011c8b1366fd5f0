package app.logging;

/**
 * Logger shared by the log-management helpers.
 */
public final class LogManagementUtils {
    public static final Logger LOGGER = Logger.forClass(LogManagementUtils.class);

    private LogManagementUtils() {
    }
}
