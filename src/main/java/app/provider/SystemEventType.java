/*
 * Enumerates six system event kinds covering locale, location, network and time settings.
 */
package app.provider;

public enum SystemEventType {
    LOCALE,
    LOCATION_PROVIDERS,
    NETWORK_CONNECTION_CHANGED,
    TIMEZONE,
    DATE_TIME,
    TIME_FORMAT,
}
