package analytics;

/**
 * Whom a phone call from the trip screen goes to, as reported to analytics.
 */
public enum PhoneTarget {
    USER,
    EMERGENCY
}
