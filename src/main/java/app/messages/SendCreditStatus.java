package app.messages;

/**
 * Outcome of a credit transfer. Codes start at 1, as sent on the wire.
 */
public enum SendCreditStatus {
    SUCCEEDED(1),
    NOT_ENOUGH_CREDIT(2),
    FAILED(3);

    public final int code;

    private SendCreditStatus(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives null.
     */
    public static SendCreditStatus fromCode(int code) {
        for (SendCreditStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
