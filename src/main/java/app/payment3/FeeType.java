package app.payment3;

/**
 * Kinds of fee that an order can carry.
 */
public enum FeeType {
    CANCELLATION,
    TRANSACTIONAL,
    ADDITIONAL_ON_TOP
}
