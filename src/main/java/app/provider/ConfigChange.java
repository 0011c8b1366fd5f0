package app.provider;

/**
 * Device configuration changes that invalidate cached values.
 */
public enum ConfigChange {
    TIMEZONE,
    LOCALE
}
