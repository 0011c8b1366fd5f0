package availability;

/**
 * Whether card payment is available at the pickup point, read by ordinal: 1 shows the pickup hint
 * and 3 the alternative pickup hint.
 */
public enum CardAvailability {
    UNKNOWN,
    AVAILABLE,
    NOT_AVAILABLE,
    AVAILABLE_ONLY_THIRD_PARTY
}
