package app.placeholder;

/**
 * The device settings a health check looks at: power saving and auto start.
 */
public enum CheckType {
    POWER_SAVE,
    AUTO_START
}
