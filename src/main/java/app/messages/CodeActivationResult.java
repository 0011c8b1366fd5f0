package app.messages;

/**
 * Outcome of activating a promo or referral code. Callers read the ordinal: 0 succeeded, 1 not
 * found, 2 expired, 3 already used, 4 unavailable. Codes run 1 to 5; 0 is not assigned.
 */
public enum CodeActivationResult {
    SUCCEEDED(1),
    NOT_FOUND(2),
    EXPIRED(3),
    ALREADY_USED(4),
    UNAVAILABLE(5);

    public final int code;

    CodeActivationResult(int code) {
        this.code = code;
    }
}
