package availability;

/**
 * Whether card payment is available at the pickup point, read by ordinal: 1 (no service) shows the
 * pickup hint and the no-service card, 3 the alternative pickup hint and the third-party card.
 */
public enum CardAvailability {
    UNKNOWN,
    NOT_AVAILABLE,
    AVAILABLE,
    AVAILABLE_ONLY_THIRD_PARTY
}
