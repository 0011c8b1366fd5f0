package analytics;

/**
 * When a call is placed after the passenger asks for it.
 */
public enum CallTiming {
    INSTANTLY
}
