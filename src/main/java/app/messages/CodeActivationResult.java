package app.messages;

/**
 * How activating a promo or referral code went. Codes 1 to 5 are the numbers sent on the wire;
 * the order of the constants is the order screens pick their messages by.
 */
public enum CodeActivationResult {
    SUCCEEDED(1),
    NOT_FOUND(2),
    EXPIRED(3),
    ALREADY_USED(4),
    UNAVAILABLE(5);

    public final int code;

    private CodeActivationResult(int code) {
        this.code = code;
    }

    /**
     * An unknown code, 0 included, gives null.
     */
    public static CodeActivationResult fromCode(int code) {
        for (CodeActivationResult result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return null;
    }
}
